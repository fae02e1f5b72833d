// Stand-in for the B4A runtime's DialogResponse constants (the values of DialogInterface.BUTTON_*).
package anywheresoftware.b4a.keywords.constants;

/**
 * B4A's DialogResponse also defines NEGATIVE (-2); this stub has only POSITIVE and CANCEL.
 */
public class DialogResponse {
    public static final int POSITIVE = -1;
    public static final int CANCEL = -3;
}
