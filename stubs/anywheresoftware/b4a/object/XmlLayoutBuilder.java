// Stand-in for B4A's XmlLayoutBuilder library: inflates an Android XML layout (res/layout) into a panel.
package anywheresoftware.b4a.object;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class XmlLayoutBuilder {
    /** Inflates res/layout/layoutName.xml and adds its root to parent, filling it. */
    public void LoadXmlLayout(BA ba, ViewGroup parent, String layoutName) {
        View root = LayoutInflater.from(ba.context).inflate(GetResourceId("layout", layoutName), parent, false);
        parent.addView(root, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The app's resource id of the given type ("id", "layout", "drawable"...) and name. */
    public int GetResourceId(String type, String name) {
        return BA.applicationContext.getResources().getIdentifier(name, type, BA.packageName);
    }
}
