// Stand-in for the B4A runtime's KeyCodes constants (android.view.KeyEvent codes).
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
    /**
     * B4A's KeyCodes holds the full set of KeyEvent codes; this stub defines only the back key.
     */
    public static final int KEYCODE_BACK = 4;
}
