// Stand-in for the B4A runtime's ViewWrapper: the base of the view wrappers. Left, Top, Width and Height are the
// view's BALayout.LayoutParams (pixels); click and long click go to the module's <event>_Click / _LongClick.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Only some View members are here: there is no Width setter, and View members such as Invalidate
 * and BringToFront are absent.
 */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName;

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
    }

    /** Subclasses create their view first unless keepOldObject; then the events with a sub get a listener. */
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        this.eventName = eventName;
        final T v = getObject();
        if (ba.subExists(eventName + "_click"))
            v.setOnClickListener(x -> ba.raiseEventFromUI(v, eventName + "_click"));
        if (ba.subExists(eventName + "_longclick"))
            v.setOnLongClickListener(x -> {
                ba.raiseEventFromUI(v, eventName + "_longclick");
                return true;
            });
    }

    /** The view's layout params; a view without any gets BALayout ones. */
    private ViewGroup.LayoutParams params() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p == null) {
            p = new BALayout.LayoutParams();
            getObject().setLayoutParams(p);
        }
        return p;
    }

    private void changed() {
        getObject().setLayoutParams(getObject().getLayoutParams());
    }

    public int getLeft() {
        ViewGroup.LayoutParams p = params();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).left : getObject().getLeft();
    }

    public void setLeft(int left) {
        if (params() instanceof BALayout.LayoutParams bp) {
            bp.left = left;
            changed();
        }
    }

    public int getTop() {
        ViewGroup.LayoutParams p = params();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).top : getObject().getTop();
    }

    public void setTop(int top) {
        if (params() instanceof BALayout.LayoutParams bp) {
            bp.top = top;
            changed();
        }
    }

    public int getWidth() {
        int w = params().width;
        return w >= 0 ? w : getObject().getWidth();
    }

    public int getHeight() {
        int h = params().height;
        return h >= 0 ? h : getObject().getHeight();
    }

    public void setHeight(int height) {
        params().height = height;
        changed();
    }

    public void SetLayout(int left, int top, int width, int height) {
        ViewGroup.LayoutParams p = params();
        if (p instanceof BALayout.LayoutParams bp) {
            bp.left = left;
            bp.top = top;
        }
        p.width = width;
        p.height = height;
        changed();
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }

    public void RemoveView() {
        if (getObject().getParent() instanceof ViewGroup parent)
            parent.removeView(getObject());
    }

    /** Moves the view to the first place in its parent, under its siblings. */
    public void SendToBack() {
        if (getObject().getParent() instanceof ViewGroup parent) {
            T v = getObject();
            ViewGroup.LayoutParams p = v.getLayoutParams();
            parent.removeView(v);
            parent.addView(v, 0, p);
        }
    }
}
