/*
 * Two startup checks on main, after start() has run the splash through to its close. The first
 * reads widget state: the splash logo was set, the loading dialog is hidden and page 0 shows the
 * single-download panel. The second runs under native graphics so that pixels are really drawn. It
 * compares the captured splash frame with a screenshot taken after the splash closed.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class StartTest extends AppTest {
    @Test
    public void splashClosesOnFailedOpenAdAndMainScreenShows() throws Exception {
        main m = start();
        // the splash was built (its logo shows the app icon) and closed once the app-open ad failed to load
        assertNotNull(((ImageView) m._img_logo_app_loading.getObject()).getDrawable());
        assertFalse(m._dialogloading._getvisible());

        assertEquals("View HD profile picture Instagram", m._lbltitleapp.getText());
        assertFalse(m._webview1.getVisible());
        assertTrue(m._pnl_singledownload.getVisible());
        assertFalse(m._pnl_viewhd.getVisible());
        assertTrue(m._cmd_goto_download.getVisible());
        // Four settings rows, three bottom-navigation buttons, and the tab strip on page 0.
        assertEquals(4, m._rvsettings.getObject().getAdapter().getItemCount());
        BubbleNavigationConstraintView nav = (BubbleNavigationConstraintView) m._bubblenav.getObject();
        assertEquals(3, nav.getChildCount());
        assertEquals(0, m._tabstrip1.getCurrentPage());
        // LS_xml1 centres btn_makeqr in its page
        View b = m._btn_makeqr.getObject();
        // The ints are compared as doubles with a delta of 1 so that integer-division truncation
        // still passes. A 361-pixel parent and a 100-pixel button give 130, and a left of 130 or
        // 131 both pass.
        assertEquals((((View) b.getParent()).getWidth() - b.getWidth()) / 2, b.getLeft(), 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void splashShowsTheAppIconAboveTheLoadedMainScreen() throws Exception {
        Bitmap[] splash = new Bitmap[1];
        main m = start(splash);
        ImageView logo = (ImageView) m._img_logo_app_loading.getObject();
        Bitmap icon = ((BitmapDrawable) logo.getDrawable()).getBitmap();
        assertTrue(icon.sameAs(BitmapFactory.decodeResource(m.getResources(), R.drawable.icon)));
        // the full-size splash panel and the white header both start at the activity layout's origin
        int[] at = new int[2];
        m._pnl_header.getObject().getLocationInWindow(at);
        // The logo's centre in window coordinates is the header's window origin plus the logo's
        // offset within its parent. The splash frame at that point must match a pixel of the icon
        // bitmap itself.
        assertEquals(icon.getPixel(24, 24), splash[0].getPixel(at[0] + logo.getLeft() + logo.getWidth() / 2,
                at[1] + logo.getTop() + logo.getHeight() / 2));
        assertEquals(0xFF666666, splash[0].getPixel(at[0] + 1, at[1] + 1)); // dimmed; once the splash closes, as it is
        assertFalse(m._dialogloading._getvisible());
        // The same point, read after the splash closed, is opaque white, so the grey in the splash
        // frame came from the splash's dimming.
        assertEquals(0xFFFFFFFF, screenshot(m).getPixel(at[0] + 1, at[1] + 1));
    }
}
