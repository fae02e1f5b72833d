// Stand-in for the B4A runtime's ServiceHelper: starts the starter service module, here in this process.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class ServiceHelper {
    public static class StarterHelper {
        /** Runs the process globals, then creates the starter module; true when the caller is to go on itself. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout,
                boolean b4aShell) {
            try {
                activity.getClass().getMethod("initializeProcessGlobals").invoke(null);
                Common.getComponentBA(processBA, Class.forName(BA.packageName + ".starter"));
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return true;
        }
    }
}
