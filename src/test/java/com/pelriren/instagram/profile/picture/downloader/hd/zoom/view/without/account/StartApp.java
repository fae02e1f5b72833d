/*
 * A JUnit method lets Robolectric build the activity, but it asserts nothing and only leaves files
 * and console lines behind. start(splash) fills splash[0] while the splash is up. The second
 * screenshot and the text dump wait until the loading dialog is hidden.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: launches main as the host would, with the config server stand-in behind the JVM's HTTP
 * proxy (a config of two servers), saves target/splash.png (the first frame with the main screen loaded under the splash)
 * and target/screenshot.png (once the splash has closed), and prints the texts on screen. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void launch() throws Exception {
        Bitmap[] splash = new Bitmap[1];
        main m = start(splash);
        waitUntil(() -> !m._dialogloading._getvisible());
        save(splash[0], "target/splash.png");
        save(screenshot(m), "target/screenshot.png");
        printTexts(m.getWindow().getDecorView());
    }

    /**
     * PNG is lossless, so the quality of 100 has no effect. The target folder must already exist,
     * or the stream throws FileNotFoundException.
     */
    static void save(Bitmap b, String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void printTexts(View v) {
        // A view that is not VISIBLE is skipped with its whole subtree, so texts inside hidden
        // panels never print. Empty TextViews are skipped too, and the walk goes depth first in
        // child order.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("screen: " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                printTexts(((ViewGroup) v).getChildAt(i));
    }
}
