/*
 * Checks main's Settings page and a button on main by driving the real activity under Robolectric.
 * Each check runs the same cycle. tapRow turns the tab strip to the settings page and clicks a
 * row. answer clicks a button of the AlertDialog that the row opened. next takes the Intent the
 * activity started off the shadow's queue, so each start is read once and a later read sees only
 * newer starts. Rows that start an activity without a dialog skip answer.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings rows and rating, and the Instagram app button, through main. */
public class SettingsTest extends AppTest {
    /**
     * The app's package, which both the share text and the rating link must end with, after
     * details?id=.
     */
    private static final String PKG = "com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account";

    /** Taps settings row i, as the user does after turning to the Settings page. */
    private ViewGroup tapRow(int i) {
        // Page index 2 of the tab strip holds the settings list. The idle lets the page change and
        // the layout finish before the holder lookup.
        activity._tabstrip1.ScrollTo(2, false);
        idle(100);
        RecyclerView rv = activity._rvsettings.getObject();
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so i must be
        // one of the four rows on screen or this line throws NullPointerException.
        ViewGroup row = (ViewGroup) rv.findViewHolderForAdapterPosition(i).itemView;
        row.performClick();
        idle(100);
        return row;
    }

    private static void answer(int button) {
        // getLatestAlertDialog gives the last dialog created in the test. The isShowing check
        // stops an old, dismissed dialog from being answered when a tap opened none.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        d.getButton(button).performClick();
        // The idle lets the button's handler run and start its activity before next is read.
        idle(100);
    }

    private Intent next() {
        // Returns null when nothing was started since the last read, which the negative rating
        // answer relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsRowsOpenTheirPages() {
        start();
        // Row 0 is a group of three TextViews: an icon glyph at child 0, the title at 1 and the
        // subtitle at 2.
        ViewGroup more = tapRow(0);
        assertEquals("More apps", ((TextView) more.getChildAt(1)).getText().toString());
        assertEquals("View more our apps", ((TextView) more.getChildAt(2)).getText().toString());
        TextView icon = (TextView) more.getChildAt(0);
        assertEquals(String.valueOf((char) 58905), icon.getText().toString());
        assertEquals(-9657666, icon.getCurrentTextColor());
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent i = next();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://search?q=pub:ExampleDeveloper", i.getDataString());

        // Row 1 shares without a dialog. It starts a chooser whose EXTRA_INTENT is the SEND intent
        // carrying the app's store link.
        tapRow(1);
        i = next();
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + PKG));

        // Row 3 asks first, and only the positive answer opens the privacy page.
        tapRow(3);
        answer(AlertDialog.BUTTON_POSITIVE);
        i = next();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://privacy.example/privacy-policy", i.getDataString());
    }

    @Test
    public void ratingAnswers() {
        start();
        tapRow(2);
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent i = next();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=" + PKG, i.getDataString());

        tapRow(2);
        answer(AlertDialog.BUTTON_NEUTRAL);
        i = next();
        assertEquals("feedback@mail.example", i.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Suggest forView HD profile picture Instagram", i.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Suggest forView HD profile picture Instagram", i.getStringExtra(Intent.EXTRA_TEXT));

        // Set beforehand so that the final assert can show the negative answer cleared it, even
        // though no activity was started.
        main._canshowopenads = true;
        tapRow(2);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertNull(next());
        assertFalse(main._canshowopenads); // _showfulladsscreen ran
    }

    @Test
    public void instagramButtonOffersTheStoreOrLaunchesTheApp() {
        start();
        activity._button1.getObject().performClick();
        idle(100);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.instagram.android", next().getDataString());

        // Registering a launcher entry and installing the package makes that app look installed to
        // the activity. The second click then starts its main activity directly, with no dialog to
        // answer.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.instagram.android");
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.instagram.android";
        ri.activityInfo.name = "com.instagram.mainactivity.MainActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launch, ri);
        android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
        p.packageName = "com.instagram.android";
        shadowOf(activity.getPackageManager()).installPackage(p);
        activity._button1.getObject().performClick();
        idle(100);
        Intent i = next();
        assertEquals("com.instagram.android", i.getComponent().getPackageName());
        assertEquals(Intent.ACTION_MAIN, i.getAction());
    }
}
