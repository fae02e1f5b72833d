/*
 * Tests the page listing saved pictures: save() writes a small JPEG into the picture folder, then
 * pushes an entry through starter's list, the store and the page refresh, just as a real save
 * would. The tests then drive the list rows by position. rows() returns the recycler view, part()
 * reaches one view inside a row, and click() fires that view and waits. The tests cover
 * newest-first order, open-with and share through the file provider, save-as into a picked
 * document, and delete with its confirmation. They also check that a name leaving the folder is
 * refused, and that the bottom navigation and the tab strip stay on the same page.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.collections.Map;

public class DownloadedListTest extends AppTest {
    /** Saves a picture the way main's save does: the file, then the map into the list, the store and the page. */
    static java.util.Map<?, ?> save(String user, String fullName) throws Exception {
        // A 40 by 30 RGB image is enough for a readable JPEG; assertPicture later compares the
        // bytes of alice.jpg written here with what the provider serves.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(img, "jpg", new File(starter._myfullpathfolder, user + ".jpg"));
        Map map = new Map();
        map.Initialize();
        map.Put("linkhd", "http://pics.test/" + user + ".jpg");
        map.Put("profile_pic_url", "http://pics.test/" + user + ".jpg");
        map.Put("full_name", fullName);
        map.Put("username", user);
        starter._currentusername = user;
        // The entry goes into _list_download before _savelist gets that list, so the stored list
        // and the page refresh both include it.
        starter._list_download.Add(map.getObject());
        starter._savelist(starter._list_download, "list_download");
        starter._updategiatrisave();
        main._addfiletorecycleview();
        idle(100);
        // The underlying java.util.Map is returned so tests can compare it by equals with the tags
        // on a row's views.
        return map.getObject();
    }

    ViewGroup rows() {
        // Each child of the recycler view is one visible row, and child 0 is the top row.
        return (ViewGroup) activity._recyclervideodownloaded.getObject();
    }

    /** The row view of the list's visible item i: picture, title, description, rename, share, delete, open with, overlay. */
    View part(int row, int index) {
        // Each row holds one container at child 0, whose children are the parts; a row or index
        // past the end gives null from getChildAt and then a NullPointerException.
        return ((ViewGroup) ((ViewGroup) rows().getChildAt(row)).getChildAt(0)).getChildAt(index);
    }

    void click(int row, int index) {
        // performClick runs the view's click listener directly, and the idle afterwards lets the
        // work it posts finish before the caller checks anything.
        part(row, index).performClick();
        idle(100);
    }

    @Test
    public void twoSavesListNewestFirstWithPictures() throws Exception {
        start();
        java.util.Map<?, ?> a = save("alice", "Alice A");
        java.util.Map<?, ?> b = save("bob", "Bob B");
        // The page is switched from code, just as after a save.
        main._tabstrip1_pageselected(1);
        idle(100);
        assertEquals(1, activity._tabstrip1.getCurrentPage());
        // With entries present, the empty-state button is hidden and the list panel shows.
        assertFalse(activity._cmd_goto_download.getVisible());
        assertTrue(activity._pnl_downloaded.getVisible());
        assertEquals(2, rows().getChildCount());
        // bob was saved second and sits in row 0, so the list is newest first; part 1 holds the
        // username and part 2 the full name.
        assertEquals("bob", ((TextView) part(0, 1)).getText().toString());
        assertEquals("Bob B", ((TextView) part(0, 2)).getText().toString());
        assertEquals("alice", ((TextView) part(1, 1)).getText().toString());
        // Parts 3 to 7 each carry their own row's map as a tag, so a row's buttons never point at
        // the other row's entry.
        for (int i = 3; i <= 7; i++) {
            assertEquals(b, part(0, i).getTag());
            assertEquals(a, part(1, i).getTag());
        }
        // The pictures arrive later than the rows, so this polls until both image views have a
        // drawable instead of asserting at once.
        waitUntil(() -> ((ImageView) part(0, 0)).getDrawable() != null && ((ImageView) part(1, 0)).getDrawable() != null);
    }

    @Test
    public void openWithAndShareGiveThePictureThroughTheFileProvider() throws Exception {
        start();
        save("alice", "Alice A");
        for (int index : new int[] {7, 6}) { // the row, and its open-with label
            click(0, index);
            // getNextStartedActivity removes the intent it returns, so each pass of the loop
            // checks only the intent its own click started.
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("image/jpeg", view.getType());
            assertPicture(view.getData());
        }
        // Part 4 is share: its ACTION_SEND intent is wrapped in a chooser, and the inner intent is
        // read from EXTRA_INTENT.
        click(0, 4);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertPicture(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    void assertPicture(Uri uri) throws Exception {
        assertEquals("content", uri.getScheme());
        // The picture must be given as a content Uri under the package name plus ".provider",
        // never as a file path.
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        // Reading through the content resolver shows the provider really serves the file; the
        // bytes are checked against alice.jpg, so every caller must have saved "alice".
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertTrue(Arrays.equals(Files.readAllBytes(new File(starter._myfullpathfolder, "alice.jpg").toPath()),
                    in.readAllBytes()));
        }
    }

    @Test
    public void saveAsCopiesThePictureIntoThePickedDocument() throws Exception {
        start();
        save("alice", "Alice A");
        File doc = new File(activity.getCacheDir(), "picked.jpg");
        click(0, 3); // the user backs out of the picker: nothing is written
        // receiveResult hands the result back to the activity for the same intent it started for
        // result.
        Intent cancelled = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        idle(100);
        assertFalse(doc.exists());
        // The first request was consumed above, so this click must start a new create-document
        // request.
        click(0, 3);
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        assertEquals("alice.jpg", create.getStringExtra(Intent.EXTRA_TITLE));
        // The result's data is a file Uri in the cache directory, which the app then treats as the
        // picked document.
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        idle(100);
        assertTrue(Arrays.equals(Files.readAllBytes(new File(starter._myfullpathfolder, "alice.jpg").toPath()),
                Files.readAllBytes(doc.toPath())));
        assertEquals("File saved successfully!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksThenRemovesFileAndEntry() throws Exception {
        start();
        save("alice", "Alice A");
        save("bob", "Bob B");
        // Part 5 is delete, and row 0 is bob, the newest entry.
        click(0, 5);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button keeps both the file and the two entries.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertTrue(new File(starter._myfullpathfolder, "bob.jpg").exists());
        assertEquals(2, starter._list_download.getSize());

        click(0, 5);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(new File(starter._myfullpathfolder, "bob.jpg").exists());
        // The store is read through _kvs._get, which shows the removal was saved and not only made
        // in memory.
        assertEquals(1, ((java.util.List<?>) starter._kvs._get("list_download")).size());
        // After bob's row is removed, alice moves up to row 0.
        assertEquals(1, rows().getChildCount());
        assertEquals("alice", ((TextView) part(0, 1)).getText().toString());

        click(0, 5);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(0, starter._list_download.getSize());
        // Once the last entry is deleted, the empty-state button shows again.
        assertTrue(activity._cmd_goto_download.getVisible());

        save("../outside", "X"); // a name that leaves the folder is neither deleted nor removed
        click(0, 5);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals("Has error to delete!", ShadowToast.getTextOfLatestToast());
        // save() wrote this file beside the folder, and it must still exist after the refused
        // delete.
        assertTrue(new File(starter._myfullpathfolder, "../outside.jpg").exists());
        assertEquals(1, starter._list_download.getSize());
    }

    @Test
    public void navigationAndPagesStayInStep() throws Exception {
        start();
        BubbleNavigationConstraintView nav = (BubbleNavigationConstraintView) activity._bubblenav.getObject();
        nav.getChildAt(2).performClick(); // tap Settings in the navigation
        // The longer waits give the page change time to settle before positions are read.
        idle(1000);
        assertEquals(2, activity._tabstrip1.getCurrentPage());
        // The tab strip's first child holds the tab titles, and title 0 is Home.
        ViewGroup titles = (ViewGroup) ((ViewGroup) activity._tabstrip1.getObject()).getChildAt(0);
        titles.getChildAt(0).performClick(); // the page changes to Home by the tab strip
        idle(1000);
        // A page change made from the tab strip must also move the navigation.
        assertEquals(0, nav.getCurrentActiveItemPosition());
        main._tabstrip1_pageselected(1); // from code, as the save does
        idle(1000);
        assertEquals(1, nav.getCurrentActiveItemPosition());
        assertEquals(1, activity._tabstrip1.getCurrentPage());
    }

    @Test
    public void emptyStateButtonGoesHome() throws Exception {
        start();
        // Scrolling to page 1 with no saved entries leaves the empty-state button visible, and its
        // click must lead to page 0.
        activity._tabstrip1.ScrollTo(1, false);
        idle(100);
        activity._cmd_goto_download.getObject().performClick();
        idle(1000);
        assertEquals(0, activity._tabstrip1.getCurrentPage());
    }
}
