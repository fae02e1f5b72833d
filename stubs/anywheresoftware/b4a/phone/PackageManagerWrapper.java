// Stand-in for the B4A Phone library's PackageManager: installed packages and launch intents.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class PackageManagerWrapper {

    private static PackageManager pm() {
        return BA.applicationContext.getPackageManager();
    }

    /** The package names of the installed packages. */
    public List GetInstalledPackages() {
        List list = new List();
        list.Initialize();
        for (PackageInfo p : pm().getInstalledPackages(0))
            list.Add(p.packageName);
        return list;
    }

    /** The package's launch intent; not initialized when the package has none. */
    public IntentWrapper GetApplicationIntent(String packageName) {
        IntentWrapper w = new IntentWrapper();
        Intent i = pm().getLaunchIntentForPackage(packageName);
        if (i != null)
            w.setObject(i);
        return w;
    }
}
