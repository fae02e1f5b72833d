// Stand-in for the B4A runtime's Colors keyword: colour constants and builders.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int Black = Color.BLACK, White = Color.WHITE, Transparent = Color.TRANSPARENT,
            Red = Color.RED, Green = Color.GREEN, Blue = Color.BLUE, Gray = Color.GRAY, LightGray = Color.LTGRAY,
            DarkGray = Color.DKGRAY, Yellow = Color.YELLOW, Cyan = Color.CYAN, Magenta = Color.MAGENTA;

    /**
     * B4A's Colors also offers ARGB and HSV builders, which this stub lacks.
     */
    public static int RGB(int red, int green, int blue) {
        return Color.rgb(red, green, blue);
    }
}
