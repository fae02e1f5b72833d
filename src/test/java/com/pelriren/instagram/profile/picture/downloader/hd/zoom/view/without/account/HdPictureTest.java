/*
 * Tests the HD picture flow from the Home page: search() types an input and presses the button,
 * and the hidden WebView loads the chosen server's address. pageRequests() then feeds that
 * WebView's client the resource request a server page would make, which starts the download. Each
 * test checks a result: the file saved and scanned, the list and store updated, the rating dialog
 * shown, a time-out, input rules, download errors, and the last username restored after restart().
 * restart() needs the pictures folder and CONFIG_HD kept in fields, because it serves both again
 * in the new process.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.webkit.WebView;
import android.widget.Spinner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** The HD picture: search, time-out, save, gallery, list, rating; and the last username restored on start. */
public class HdPictureTest extends AppTest {
    /** A server's page requests the HD picture through its own address, with the picture's address URL-encoded. */
    static final String PAGE = "http://server1.test/hd/?u=";
    /**
     * This replaces the empty chuoixoabo value in AppTest's CONFIG with PAGE; if CONFIG lacks that
     * exact text, replace changes nothing and the config goes out unaltered.
     */
    static final String CONFIG_HD = CONFIG.replace("\"chuoixoabo\":\"\"", "\"chuoixoabo\":\"" + PAGE + "\"");
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * This is the folder served as the picture host; restart() serves it again.
     */
    File pictures;
    main m;

    @Before
    public void servePictures() throws Exception {
        // The heights follow the name length (5 for alice, 3 for bob), so the two served files
        // differ and a mixed-up save would fail the byte comparison.
        pictures = tmp.newFolder();
        for (String name : new String[]{"alice", "bob"})
            ImageIO.write(new BufferedImage(2, name.length(), BufferedImage.TYPE_INT_RGB), "jpg", new File(pictures, name + ".jpg"));
        serve(CONFIG_HD, pictures);
    }

    /** Types the input on the Home page and presses its button. */
    void search(String input) {
        m._txttextinput.setText(input);
        m._btn_makeqr.getObject().performClick();
        idle(100);
    }

    /** The page's part: the hidden WebView reports the request for the picture. */
    void pageRequests(String picture) throws Exception {
        m._webviewclient1.getObject().onLoadResource((WebView) m._webview1.getObject(), PAGE + URLEncoder.encode(picture, "UTF-8"));
    }

    String loaded() {
        return shadowOf((WebView) m._webview1.getObject()).getLastLoadedUrl();
    }

    static AlertDialog latest() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String title() {
        // String.valueOf turns a missing title into "null" instead of throwing, so a polling
        // waitUntil keeps running.
        return String.valueOf(shadowOf(latest()).getTitle());
    }

    static String message() {
        return String.valueOf(shadowOf(latest()).getMessage());
    }

    static int closedPort() throws Exception {
        // Port 0 lets the system choose a free port; the socket is closed before the method
        // returns, so nothing listens there and connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** A new process: the app's files (key-value store, pictures) stay. */
    void restart() throws Exception {
        controller.pause().stop().destroy();
        // The store's database handle is closed before freshProcess, so the next start opens the
        // same files anew.
        starter._kvs._sql.close();
        freshProcess();
        serve(CONFIG_HD, pictures);
        m = start();
    }

    void save(String username, int count) throws Exception {
        search(username);
        pageRequests("http://cdn.test/" + username + ".jpg");
        // count is the list size expected after this save; waiting also for the "Rate app" title
        // ensures the save's dialogs have finished.
        waitUntil(() -> starter._list_download.getSize() == count && title().equals("Rate app"));
    }

    @Test
    public void searchesAndSavesTwoUsernames() throws Exception {
        m = start();
        save("alice", 1);
        ((Spinner) m._spnserver.getObject()).setSelection(1);
        search("bob");
        assertTrue(latest().isShowing());
        assertEquals("Search ...", message());
        assertEquals("http://server2.test/bob", loaded());
        pageRequests("http://cdn.test/bob.jpg");
        waitUntil(() -> starter._list_download.getSize() == 2 && title().equals("Rate app"));

        assertTrue(latest().isShowing());
        // The success message was shown at some point, even though the rating dialog is now the
        // latest one.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && "Successfull download".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
        // After the save, the WebView is left on about:blank.
        assertEquals("about:blank", loaded());
        assertFalse(((WebView) m._webview1.getObject()).getSettings().getAllowFileAccess()); // the server's page reaches no files
        String[] names = {"alice", "bob"};
        for (int i = 0; i < 2; i++) {
            File saved = new File(starter._myfullpathfolder, names[i] + ".jpg");
            assertArrayEquals(Files.readAllBytes(new File(pictures, saved.getName()).toPath()), Files.readAllBytes(saved.toPath()));
            // Every saved path must reach the media scanner.
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
            java.util.Map<?, ?> pic = (java.util.Map<?, ?>) starter._list_download.Get(i);
            assertEquals(names[i], pic.get("username"));
            assertEquals("http://cdn.test/" + names[i] + ".jpg", pic.get("linkhd"));
        }
        assertEquals("bob", starter._kvs._get("username"));
        // The stored list equals the in-memory list, so the save was written through.
        assertEquals(starter._list_download.getObject(), starter._kvs._get("list_download"));
        assertEquals(1, m._tabstrip1.getCurrentPage());
        assertFalse(m._cmd_goto_download.getVisible());
        assertEquals(2, m._recyclervideodownloaded.getObject().getAdapter().getItemCount());
    }

    @Test
    public void nothingFoundWithinTheDelayEndsInNotFound() throws Exception {
        m = start();
        search("alice");
        AlertDialog wait = latest();
        // At 14 seconds the waiting dialog is still up, and by 16 it has closed, so the time-out
        // falls between the two.
        idle(14000);
        assertTrue(wait.isShowing());
        idle(2000);
        assertFalse(wait.isShowing());
        assertEquals("Not found user!!!", title());
    }

    @Test
    public void inputRules() throws Exception {
        // the config server does not answer: no server list
        System.setProperty("http.proxyPort", String.valueOf(closedPort()));
        m = start();
        search("alice");
        assertEquals("No Internet", title());

        // restart() serves the config again, so the searches below have a server list.
        restart();
        // Blank input, bare scheme words and video links all get the same prompt; the input is
        // passed as the assertion message to show which one failed.
        for (String input : new String[]{" ", "http", "https", "https://youtu.be/x1", "https://m.youtube.com/watch?v=x1"}) {
            search(input);
            assertEquals(input, "Please check username or Instagram Profile url to download", message());
        }
        // Post, tv and reel links are rejected as "Incorrect url" rather than treated as
        // usernames.
        for (String input : new String[]{"https://www.instagram.com/p/x1/", "instagram.com/tv/x1", "https://instagram.com/reel/x1"}) {
            search(input);
            assertEquals(input, "Incorrect url", title());
        }
        // Spaces, the scheme, the host and the query are stripped, leaving "carol.x" after the
        // server's address.
        search(" https://www.instagram.com/carol.x/?igsh=1 ");
        assertEquals("http://server1.test/carol.x", loaded());
        // A leading @ is dropped.
        search("@dave");
        assertEquals("http://server1.test/dave", loaded());
        // A fragment is dropped too, so "#top" never becomes part of the name.
        assertEquals("erin", starter._chebientukhoa("instagram.com/erin#top"));
    }

    @Test
    public void failedDownloadAndNameOutsideTheFolderEndInErrors() throws Exception {
        m = start();
        search("alice");
        // The page points the download at a closed local port, so it must fail.
        pageRequests("http://127.0.0.1:" + closedPort() + "/alice.jpg");
        waitUntil(() -> title().equals("Error"));
        assertEquals("Error when download!\nPlease check your link or Internet", message());
        assertTrue(latest().isShowing());
        // After the error, no progress dialog may still be showing.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));

        // This name would leave the folder, so the save is refused with a toast.
        search("../alice");
        pageRequests("http://cdn.test/alice.jpg");
        waitUntil(() -> ShadowToast.showedToast("Please allow app to save on your phone!!!"));
        assertFalse(new File(starter._myfullpathfolder).getParentFile().toPath().resolve("alice.jpg").toFile().exists());
        // The folder is empty, which also shows that the failed download above wrote nothing.
        assertEquals(0, new File(starter._myfullpathfolder).list().length);
        assertEquals(0, starter._list_download.getSize());
    }

    @Test
    public void restartRestoresTheLastUsernameAndTheSavedList() throws Exception {
        m = start();
        // On the first start the input is empty.
        assertEquals("", m._txttextinput.getText());
        save("alice", 1);
        restart();
        assertEquals("alice", m._txttextinput.getText());
        // Pressing the button again on the restored name finds the saved entry and switches to the
        // list.
        m._btn_makeqr.getObject().performClick();
        idle(100);
        assertEquals("Existed downloaded before!!", message());
        assertEquals(1, m._tabstrip1.getCurrentPage());
    }
}
