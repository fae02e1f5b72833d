package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;

import org.junit.Test;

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
        assertEquals(4, m._rvsettings.getObject().getAdapter().getItemCount());
        BubbleNavigationConstraintView nav = (BubbleNavigationConstraintView) m._bubblenav.getObject();
        assertEquals(3, nav.getChildCount());
        assertEquals(0, m._tabstrip1.getCurrentPage());
        // LS_xml1 centres btn_makeqr in its page
        View b = m._btn_makeqr.getObject();
        assertEquals((((View) b.getParent()).getWidth() - b.getWidth()) / 2, b.getLeft(), 1);
    }
}
