/*
 * Tests main's back-key handling and how it picks up a copied profile link, using the activity
 * from AppTest.start(). Back presses go through onKeyDown followed by idle, so that main's posted
 * handling runs. Clipboard text is placed on the system clipboard and read either when main
 * resumes or when the Home page's Paste button is pressed.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The back key and a copied profile link, through main. */
public class BackClipboardTest extends AppTest {
    private static final String QUIT = "Press Back again to exit app!";

    /** A back press as the host delivers it; main posts its handling to the looper. */
    private void back(long thenIdle) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(thenIdle);
    }

    @Test
    public void backClosesTheHdPanelThenQuitsOnASecondPressSoonAfter() {
        start();
        activity._pnl_singledownload.setVisible(false);
        activity._pnl_viewhd.setVisible(true);
        // While the HD panel is open, the first back closes it and returns to the single download
        // page without a toast.
        back(10);
        assertFalse(activity._pnl_viewhd.getVisible());
        assertTrue(activity._pnl_singledownload.getVisible());
        assertEquals(0, ShadowToast.shownToastCount());

        // The press after 2500 ms shows the toast again instead of quitting. The press 500 ms
        // later finishes the activity, so the exit window is longer than 500 ms and no longer than
        // 2500 ms.
        back(2500); // too late for the next press
        assertEquals(QUIT, ShadowToast.getTextOfLatestToast());
        back(500);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(QUIT, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Quitting shows no further toast, so the count stays at 2.
        back(10);
        assertTrue(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    private void copy(String text) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("", text));
    }

    /** Presses the Home page's paste button (not bound to a global; found by its word). */
    private void paste() {
        ViewGroup page = activity._pnl_singledownload.getObject();
        // Clicks every child Button labelled Paste. If there is none, nothing happens and the
        // following assertion shows it.
        for (int i = 0; i < page.getChildCount(); i++)
            if (page.getChildAt(i) instanceof Button b && b.getText().toString().equals("Paste"))
                b.performClick();
        idle(600);
    }

    @Test
    public void aCopiedProfileLinkFillsTheInput() {
        start();
        // On resume, the profile link is picked over the other link and placed in the input as the
        // full link, not just the username.
        copy("look: https://youtube.com/watch?v=1 https://www.instagram.com/some.user/ and more");
        controller.pause().resume();
        idle(600);
        assertEquals("https://www.instagram.com/some.user/", activity._txttextinput.getText());

        // A clip with only a post link and another site's link leaves the input unchanged.
        copy("https://instagram.com/p/abc https://example.com/x");
        paste();
        assertEquals("https://www.instagram.com/some.user/", activity._txttextinput.getText());
        // A link without a scheme is accepted and copied exactly as it is.
        copy("instagram.com/other_user");
        paste();
        assertEquals("instagram.com/other_user", activity._txttextinput.getText());
    }
}
