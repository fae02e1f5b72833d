// Stand-in for the B4A runtime's GradientDrawable: a colour gradient.
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class GradientDrawable extends AbsObjectWrapper<android.graphics.drawable.GradientDrawable> {
    /** orientation: a GradientDrawable.Orientation, as BA.getEnumFromString gives it. */
    public void Initialize(Object orientation, int[] colors) {
        // A name string like TOP_BOTTOM, which B4A accepts, fails this cast.
        setObject(new android.graphics.drawable.GradientDrawable(
                (android.graphics.drawable.GradientDrawable.Orientation) orientation, colors));
    }

    public void setCornerRadius(float radius) {
        getObject().setCornerRadius(radius);
    }
}
