/*
 * Calls the app's inline Java methods through JavaObject.RunMethod, using main.processBA as the
 * context, and checks some of main's and admob_module's helper subs. Methods that raise events are
 * checked with an AdsConsentTest.Caught made for the event name before the action; its args are
 * then read, or polled until they are set. The profile opener is tested against activities
 * registered by handleWebLinks. The redirect resolver is tested against a local HttpServer that is
 * always stopped at the end.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.like.LikeButton;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

import anywheresoftware.b4j.object.JavaObject;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class InlineJavaTest extends AppTest {
    @Test
    public void openInstaProfileUsesTheAppElseTheBrowser() throws Exception {
        main m = start();
        // checkActivities(true) makes startActivity fail for intents no activity resolves, so
        // handlers must be registered before each call.
        shadowOf(m.getApplication()).checkActivities(true);
        // With only a browser handling http links, the plain profile address is sent with no
        // package set.
        handleWebLinks(new ComponentName("test.browser", "test.browser.Main"));
        JavaObject jo = new JavaObject().InitializeContext(main.processBA);
        jo.RunMethod("openinstaprofile", new Object[]{"nasa"});
        Intent browser = shadowOf(m).getNextStartedActivity();
        assertEquals("http://instagram.com/nasa", browser.getDataString());
        assertNull(browser.getPackage());

        // Once the app package also has an activity for http links, the method targets that
        // package and adds /_u/ to the path.
        handleWebLinks(new ComponentName("com.instagram.android", "com.instagram.android.Main"));
        jo.RunMethod("openinstaprofile", new Object[]{"nasa"});
        Intent app = shadowOf(m).getNextStartedActivity();
        assertEquals("http://instagram.com/_u/nasa", app.getDataString());
        assertEquals("com.instagram.android", app.getPackage());
    }

    private void handleWebLinks(ComponentName activity) throws Exception {
        // The parameter hides the activity field, so the field is reached through this.activity.
        ShadowPackageManager pm = shadowOf(this.activity.getPackageManager());
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        pm.addActivityIfNotPresent(activity);
        pm.addIntentFilterForActivity(activity, filter);
    }

    @Test
    public void linkFinalAsyncFollowsRedirectsOrAnswersError() throws Exception {
        start();
        // Binding the loopback address with port 0 gives a free port, which the base address then
        // embeds.
        HttpServer web = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + web.getAddress().getPort();
        web.createContext("/short", x -> {
            x.getResponseHeaders().add("Location", base + "/final");
            // A 302 whose Location points at /final; a length of -1 means the response has no
            // body.
            x.sendResponseHeaders(302, -1);
            x.close();
        });
        web.createContext("/final", x -> {
            x.sendResponseHeaders(200, -1);
            x.close();
        });
        web.start();
        try {
            JavaObject jo = new JavaObject().InitializeContext(main.processBA);
            AdsConsentTest.Caught ready = new AdsConsentTest.Caught("link_ready", null);
            // The arguments are the BA, the event prefix "Link" and the address; the result
            // arrives as the link_ready event that Caught waits for.
            jo.RunMethod("GetLinkFinalAsync", new Object[]{main._getba(), "Link", base + "/short"});
            waitUntil(() -> ready.args != null);
            assertEquals(base + "/final", ready.args[0]);

            // A new Caught is made so the first call's arguments cannot satisfy the wait.
            AdsConsentTest.Caught failed = new AdsConsentTest.Caught("link_ready", null);
            // An address that cannot be parsed answers "ERROR" through the same event instead of
            // throwing.
            jo.RunMethod("GetLinkFinalAsync", new Object[]{main._getba(), "Link", "not a link"});
            waitUntil(() -> failed.args != null);
            assertEquals("ERROR", failed.args[0]);
        } finally {
            web.stop(0);
        }
    }

    @Test
    public void listenersRaiseTheirEventsAndNavigationHelpersWork() throws Exception {
        main m = start();
        JavaObject jo = new JavaObject().InitializeContext(main.processBA);
        TextFieldBoxes box = new TextFieldBoxes(m, null);
        jo.RunMethod("setEndIconClick", new Object[]{box, "Box_EndIcon"});
        AdsConsentTest.Caught icon = new AdsConsentTest.Caught("box_endicon", null);
        box.getEndIconImageButton().performClick();
        idle(10);
        // The end-icon event carries no arguments.
        assertEquals(0, icon.args.length);

        LikeButton like = new LikeButton(m, null);
        jo.RunMethod("setListenserlike", new Object[]{like, "Heart_Changed"});
        AdsConsentTest.Caught liked = new AdsConsentTest.Caught("heart_changed", null);
        like.performClick();
        idle(10);
        // Each click toggles the button, and a fresh Caught before the second click keeps the
        // liked and unliked arguments apart.
        AdsConsentTest.Caught unliked = new AdsConsentTest.Caught("heart_changed", null);
        like.performClick();
        idle(10);
        assertEquals(true, liked.args[0]);
        assertEquals(false, unliked.args[0]);

        BubbleNavigationConstraintView nav = (BubbleNavigationConstraintView) m._bubblenav.getObject();
        jo.RunMethod("setTypeface", new Object[]{nav, Typeface.MONOSPACE});
        // The typeface reaches the navigation's item views, here checked on child 1.
        assertSame(Typeface.MONOSPACE, ((TextView) nav.getChildAt(1)).getTypeface());
        nav.getChildAt(2).performClick();
        idle(500);
        // After child 2 is clicked, getCurrentPosNav reports position 2.
        assertEquals(2, jo.RunMethod("getCurrentPosNav", new Object[]{nav}));

        // webview1's chrome client, made by createChromeClient, dismisses JavaScript alerts
        JsResult alert = new JsResult(null);
        WebView web = (WebView) m._webview1.getObject();
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "http://server1.test/", "hi", alert));
        // Returning true and cancelling the result closes the alert without showing anything.
        assertTrue(shadowOf(alert).wasCancelled());
    }

    @Test
    public void helperSubsEdgeCases() throws Exception {
        start();
        // Each word split at spaces and hyphens gets a capital first letter, and the rest is
        // lowercased; empty input stays empty.
        assertEquals("Hello World-Foo Bar", main._titlecase("hELLO wORLD-foo bar"));
        assertEquals("", main._titlecase(""));
        // With true the first bracketed piece is returned, with false the last; without the
        // brackets the result is "".
        assertEquals("x", main._strgiuachuoi2("a[x]b[y]c", "[", "]", true));
        assertEquals("y", main._strgiuachuoi2("a[x]b[y]c", "[", "]", false));
        assertEquals("", main._strgiuachuoi2("abc", "[", "]", true));
        // The name is what follows the last slash; with no slash the whole input comes back.
        assertEquals("c.tar.gz", main._getfilename("/a/b/c.tar.gz"));
        assertEquals("pic.jpg", main._getfilename("pic.jpg"));
        assertEquals("gz", main._getfileext("/a/b/c.tar.gz"));
        assertEquals("/a/readme", main._getfileext("/a/readme"));
        // Only the last extension is removed; in the second call the dot in the folder "a.b" is
        // ignored.
        assertEquals("c.tar", main._getbasename("/a/b/c.tar.gz"));
        assertEquals("c.tar", main._getfilebasename("/a.b/c.tar.gz"));

        admob_module ads = new admob_module();
        // Each character moves by the given number, so 'a' plus 5 is 'f'.
        assertEquals("fgh", ads._encryptidads("abc", 5));
        assertEquals("abc", ads._decryptidads("fgh", 5));
        // A round trip with shift 3 restores digits, the underscore and the slash as well.
        assertEquals("user_42/x", ads._decryptidads(ads._encryptidads("user_42/x", 3), 3));
        assertEquals("", ads._encryptidads("", 5));
    }
}
