// Stand-in for the B4A runtime's Typeface keyword. The icon fonts (FontAwesome, Material Icons) are not shipped
// with this app, so they fall back to the default typeface.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
    public static final Typeface DEFAULT = Typeface.DEFAULT, DEFAULT_BOLD = Typeface.DEFAULT_BOLD,
            MONOSPACE = Typeface.MONOSPACE, SANS_SERIF = Typeface.SANS_SERIF, SERIF = Typeface.SERIF;

    /** A font file from the app's assets. */
    public static Typeface LoadFromAssets(String fileName) {
        return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
    }

    public static Typeface getFONTAWESOME() {
        return Typeface.DEFAULT;
    }

    public static Typeface getMATERIALICONS() {
        return Typeface.DEFAULT;
    }
}
