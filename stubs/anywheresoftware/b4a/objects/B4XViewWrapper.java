// Stand-in for the B4A runtime's B4XViewWrapper (B4XView, cross-platform view) and its XUI object. A B4XView
// wraps any View; its members work through the matching view wrapper.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

    private TextViewWrapper<TextView> text() {
        return AbsObjectWrapper.ConvertToWrapper(new TextViewWrapper<TextView>(), getObject());
    }

    public int getLeft() {
        return vw().getLeft();
    }

    public void setLeft(int left) {
        vw().setLeft(left);
    }

    public int getTop() {
        return vw().getTop();
    }

    public void setTop(int top) {
        vw().setTop(top);
    }

    public int getWidth() {
        return vw().getWidth();
    }

    public void setWidth(int width) {
        vw().setWidth(width);
    }

    public int getHeight() {
        return vw().getHeight();
    }

    public void setHeight(int height) {
        vw().setHeight(height);
    }

    /** Moves and sizes the view at once (no animation in this stand-in). */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        vw().SetLayout(left, top, width, height);
    }

    public boolean getVisible() {
        return vw().getVisible();
    }

    public void setVisible(boolean visible) {
        vw().setVisible(visible);
    }

    public void SetVisibleAnimated(int duration, boolean visible) {
        setVisible(visible);
    }

    public boolean getEnabled() {
        return vw().getEnabled();
    }

    public void setEnabled(boolean enabled) {
        vw().setEnabled(enabled);
    }

    public Object getTag() {
        return vw().getTag();
    }

    public void setTag(Object tag) {
        vw().setTag(tag);
    }

    /** The background colour: a plain colour, or the fill of a SetColorAndBorder background; else transparent. */
    public int getColor() {
        Object bg = view().getBackground();
        if (bg instanceof ColorDrawable c)
            return c.getColor();
        if (bg instanceof GradientDrawable g && g.getColor() != null)
            return g.getColor().getDefaultColor();
        return Color.TRANSPARENT;
    }

    public void setColor(int color) {
        vw().setColor(color);
    }

    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(color);
        g.setStroke(borderWidth, borderColor);
        g.setCornerRadius(cornerRadius);
        view().setBackground(g);
    }

    public String getText() {
        return text().getText();
    }

    public void setText(CharSequence text) {
        text().setText(text);
    }

    public int getTextColor() {
        return text().getTextColor();
    }

    public void setTextColor(int color) {
        text().setTextColor(color);
    }

    public float getTextSize() {
        return text().getTextSize();
    }

    public void setTextSize(float size) {
        text().setTextSize(size);
    }

    /** vertical: "TOP", "CENTER" or "BOTTOM"; horizontal: "LEFT", "CENTER" or "RIGHT". */
    public void SetTextAlignment(String vertical, String horizontal) {
        int v = switch (vertical.toUpperCase(BA.cul)) {
            case "TOP" -> Gravity.TOP;
            case "BOTTOM" -> Gravity.BOTTOM;
            default -> Gravity.CENTER_VERTICAL;
        };
        int h = switch (horizontal.toUpperCase(BA.cul)) {
            case "LEFT" -> Gravity.LEFT;
            case "RIGHT" -> Gravity.RIGHT;
            default -> Gravity.CENTER_HORIZONTAL;
        };
        text().setGravity(v | h);
    }

    /** An ImageView shows the bitmap; any other view gets it as its background. */
    public void SetBitmap(Bitmap bitmap) {
        if (getObject() instanceof ImageView iv)
            iv.setImageBitmap(bitmap);
        else
            view().setBackground(new android.graphics.drawable.BitmapDrawable(view().getResources(), bitmap));
    }

    public void AddView(View view, int left, int top, int width, int height) {
        panel().AddView(view, left, top, width, height);
    }

    public B4XViewWrapper GetView(int index) {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panel().GetView(index).getObject());
    }

    public int getNumberOfViews() {
        return panel().getNumberOfViews();
    }

    public void RemoveAllViews() {
        panel().RemoveAllViews();
    }

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        panel().LoadLayout(layoutFile, ba);
    }

    public B4XViewWrapper getParent() {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), view().getParent());
    }

    public void RemoveViewFromParent() {
        vw().RemoveView();
    }

    public void BringToFront() {
        vw().BringToFront();
    }

    public boolean RequestFocus() {
        return vw().RequestFocus();
    }

    /** The XUI object: panels and colours the B4X way. */
    public static class XUI {
        public static final int Color_Black = Color.BLACK, Color_White = Color.WHITE, Color_Transparent = 0,
                Color_Red = Color.RED, Color_Green = Color.GREEN, Color_Blue = Color.BLUE, Color_Gray = Color.GRAY,
                Color_LightGray = Color.LTGRAY, Color_DarkGray = Color.DKGRAY, Color_Yellow = Color.YELLOW,
                Color_Cyan = Color.CYAN, Color_Magenta = Color.MAGENTA;
        public static final int DialogResponse_Positive = -1, DialogResponse_Negative = -2,
                DialogResponse_Cancel = -3;

        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());
        }

        public int Color_ARGB(int alpha, int red, int green, int blue) {
            return Color.argb(alpha, red, green, blue);
        }

        public int Color_RGB(int red, int green, int blue) {
            return Color.rgb(red, green, blue);
        }
    }
}
