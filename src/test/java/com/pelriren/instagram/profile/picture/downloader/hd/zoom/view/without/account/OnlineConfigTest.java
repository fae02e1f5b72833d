/*
 * Tests how the app handles the online config and the jobs main runs at start. The config is
 * answered either by answer(), a local server that also records the request's User-Agent, or by
 * AppTest's serve. The checks cover the server spinner, the new-version and promoted-app dialogs
 * with their buttons, and a start with no config that falls back to a seeded store. Update and
 * image jobs are driven directly through download(). dialog() waits for a message, click() presses
 * a button, and assertOpened() expects a VIEW intent and a finishing activity.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Spinner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class OnlineConfigTest extends AppTest {
    /**
     * The two flags are written as the strings "true" or "false", and listmaychu is empty, so
     * these configs give no server list.
     */
    static String config(String newVersion, String newApp) {
        return "{\"hasNewVersion\":\"" + newVersion + "\",\"uriNewVersion\":\"market://details?id=new.version\","
                + "\"noticeNewVersion\":\"Please update\",\"hasNewApptoAds\":\"" + newApp + "\","
                + "\"uriNewApptoAds\":\"market://details?id=new.app\",\"noticeNewApptoAds\":\"Try our app\",\"listmaychu\":[]}";
    }

    static AlertDialog dialog(String message) throws Exception {
        // This polls until the latest alert dialog shows exactly this message, because the config
        // answer comes in after start.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void click(AlertDialog d, int button) {
        d.getButton(button).performClick();
        idle(100);
    }

    void assertOpened(String uri) {
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(uri, i.getDataString());
        // Opening either page must also finish the activity.
        assertTrue(activity.isFinishing());
    }

    /** A loopback server behind the proxy that answers every request with this body and keeps its User-Agent. */
    void answer(String body) throws Exception {
        // The server is kept in answering so stopAnswering can stop it even when the test fails.
        HttpServer s = answering = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.createContext("/", e -> {
            // Each request overwrites agent, so it holds the last request's User-Agent.
            agent = e.getRequestHeaders().getFirst("User-Agent");
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            e.sendResponseHeaders(200, b.length);
            e.getResponseBody().write(b);
            e.close();
        });
        s.start();
        // Pointing the proxy port at this server sends the app's http requests here whatever host
        // they name.
        System.setProperty("http.proxyPort", String.valueOf(s.getAddress().getPort()));
    }

    HttpServer answering;
    String agent;

    @After
    public void stopAnswering() {
        // answering stays null in tests that never call answer.
        if (answering != null)
            answering.stop(0);
    }

    @Test
    public void twoServersFillTheVisibleSpinner() throws Exception {
        answer(CONFIG);
        main m = start();
        waitUntil(() -> m._spnserver.getVisible());
        // the header main sets right after _download reaches the request
        assertTrue(agent.startsWith("Mozilla/5.0 "));
        Spinner sp = (Spinner) m._spnserver.getObject();
        // CONFIG lists two servers, and both must fill the spinner in order.
        assertEquals(2, sp.getCount());
        assertEquals("Server 1", sp.getItemAtPosition(0));
        assertEquals("Server 2", sp.getItemAtPosition(1));
    }

    @Test
    public void newVersionOpensItsPageAndFinishes() throws Exception {
        serve(config("true", "false"), null);
        start();
        // With the new-version flag set, the page opens and the activity finishes without any
        // button being pressed.
        dialog("Please update");
        assertOpened("market://details?id=new.version");
    }

    @Test
    public void promotedAppOkOpensItsPage() throws Exception {
        serve(config("false", "true"), null);
        start();
        click(dialog("Try our app"), DialogInterface.BUTTON_POSITIVE);
        assertOpened("market://details?id=new.app");
    }

    @Test
    public void promotedAppCancelStays() throws Exception {
        serve(config("false", "true"), null);
        start();
        // The neutral button starts nothing and leaves the activity open.
        click(dialog("Try our app"), DialogInterface.BUTTON_NEUTRAL);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** The start without a config: no server list, and the start goes on to restore the last username. */
    void startWithoutConfig() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        dir.mkdirs();
        // A datastore.db file is seeded with a main table, so the start finds a stored username.
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "datastore.db"), null)) {
            db.execSQL("CREATE TABLE main(key TEXT PRIMARY KEY, value TEXT)");
            // The value is stored as a JSON array holding the name.
            db.execSQL("INSERT INTO main VALUES(?, ?)", new Object[]{"username", "[\"alice\"]"});
        }
        main m = start();
        waitUntil(() -> "alice".equals(m._txttextinput.getText()));
        assertFalse(m._spnserver.getVisible());
        assertEquals(0, ((Spinner) m._spnserver.getObject()).getCount());
        // Without a config, the loading dialog must not stay visible.
        assertFalse(m._dialogloading._getvisible());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noAnswerLeavesSpinnerHidden() throws Exception {
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        startWithoutConfig();
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A job of main's, as `_update_app` makes it, but fetching a plain http address (the loopback server). */
    static void download(String name, String url) throws Exception {
        httpjob j = new httpjob();
        j._initialize(main.processBA, name, main.getObject());
        j._download(url);
    }

    @Test
    public void updateJobShowsTheUpdateDialogWhoseOkOpensItsAddress() throws Exception {
        start();
        // The body is read by line: with 1 on the second line, the update dialog shows the fourth
        // line and its OK opens the third.
        serve("version\n1\nmarket://details?id=update\nA new version is out\n0\n", null);
        download("update_app", "http://update.test/app.txt");
        click(dialog("A new version is out"), DialogInterface.BUTTON_POSITIVE);
        assertOpened("market://details?id=update");
    }

    @Test
    public void updateJobShowsThePromotedApp() throws Exception {
        start();
        // With 0 on the second line and 1 on the fifth, the promoted app's message comes from the
        // sixth line and its address from the seventh.
        serve("version\n0\n\n\n1\nOur other app\nmarket://details?id=promoted\n", null);
        download("update_app", "http://update.test/app.txt");
        click(dialog("Our other app"), DialogInterface.BUTTON_POSITIVE);
        assertOpened("market://details?id=promoted");
    }

    @Test
    public void imageJobShowsItsBitmap() throws Exception {
        main m = start();
        File dir = tmp.newFolder();
        // A 7 by 5 PNG is served so the bitmap's width can be checked.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "pic.png"));
        serve(CONFIG, dir);
        download("show_image_online", "http://pictures.test/pic.png");
        ImageView iv = (ImageView) m._hdimageview._imageview.getObject();
        // The bitmap arrives after the job finishes, so this polls for a BitmapDrawable.
        waitUntil(() -> iv.getDrawable() instanceof BitmapDrawable);
        assertEquals(7, ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth());
    }
}
