// Stand-in for the BClipboard library (b4a.util.BClipboard): the system clipboard's text.
package b4a.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import anywheresoftware.b4a.BA;

public class BClipboard {

    /** The text of the clipboard's first item, or "" when the clipboard is empty. */
    public static String getText(BA ba) {
        Context c = ba.context;
        ClipboardManager cm = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0)
            return "";
        CharSequence text = clip.getItemAt(0).coerceToText(c);
        return text == null ? "" : text.toString();
    }
}
