// Stand-in for the StringFunctions2 library class (b4a.StringFunctions2.stringfunctions2): only Initialize is used.
package b4a.StringFunctions2;

import anywheresoftware.b4a.BA;

public class stringfunctions2 {
    private BA ba;

    public String _initialize(BA ba) throws Exception {
        this.ba = ba;
        return "";
    }
}
