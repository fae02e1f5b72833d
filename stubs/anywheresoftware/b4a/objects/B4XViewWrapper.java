// Stand-in for the B4A runtime's B4XViewWrapper (B4XView, cross-platform view) and its XUI object. A B4XView
// wraps any View; its members work through the matching view wrapper.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View view() {
        return (View) getObject();
    }

    private ViewWrapper<View> vw() {
        return AbsObjectWrapper.ConvertToWrapper(new ViewWrapper<View>(), getObject());
    }

    private PanelWrapper panel() {
        return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject());
    }

    /** Moves and sizes the view at once (no animation in this stand-in). */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        vw().SetLayout(left, top, width, height);
    }

    /** An ImageView shows the bitmap; any other view gets it as its background. */
    public void SetBitmap(Bitmap bitmap) {
        if (getObject() instanceof ImageView iv)
            iv.setImageBitmap(bitmap);
        else
            view().setBackground(new android.graphics.drawable.BitmapDrawable(view().getResources(), bitmap));
    }

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        panel().LoadLayout(layoutFile, ba);
    }

    /** The XUI object: panels the B4X way. */
    public static class XUI {
        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());
        }
    }
}
