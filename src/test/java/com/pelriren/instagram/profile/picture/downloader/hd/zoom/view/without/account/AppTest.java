/*
 * Base class for the Robolectric tests. Before each test it clears the static state of main and
 * the services, then routes HTTP to a local ConfigServer that answers with CONFIG. start() drives
 * main through its lifecycle and runs the looper until start-up work settles. idle advances the
 * looper's clock, and sleep gives other threads real time. waitUntil combines the two to poll a
 * condition. Subclasses use the controller and activity fields that start() sets.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import anywheresoftware.b4a.keywords.Common;
import configserver.ConfigServer;

/** Starts main the way the host does, on a fresh process state (Robolectric keeps statics between tests). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** A config of two servers, as the online config server answers it. */
    protected static final String CONFIG = "{\"hasNewVersion\":\"false\",\"hasNewApptoAds\":\"false\",\"listmaychu\":["
            + "{\"urlsiteget\":\"http://server1.test/{username}\",\"chuoibatduocurl\":\"/hd/\",\"chuoixoabo\":\"\"},"
            + "{\"urlsiteget\":\"http://server2.test/{username}\",\"chuoibatduocurl\":\"/hd/\",\"chuoixoabo\":\"\"}]}";
    /** The config server stand-in, behind the JVM's HTTP proxy: no request leaves this machine. */
    protected ConfigServer server;
    protected ActivityController<main> controller;
    protected main activity;

    @Before
    public void freshProcess() throws Exception {
        // Only static, non-final, non-primitive fields are nulled, so process globals are rebuilt.
        // Primitive statics keep their values, which is why processGlobalsRun, isFirst and
        // afterFirstLayout are reset explicitly below.
        for (Class<?> c : new Class<?>[]{main.class, starter.class, downloadservice.class, downloadutils2service.class,
                httputils2service.class}) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        Field run = main.class.getDeclaredField("processGlobalsRun");
        run.setAccessible(true);
        run.set(null, false);
        main.isFirst = true;
        main.afterFirstLayout = false;
        // Clears waits left by an earlier test, so an old Caught cannot receive this test's
        // events.
        Common.resetWaiters();
        // Every test starts with the two-server CONFIG. A test can call serve again to change it.
        serve(CONFIG, null);
    }

    /** Answers the app's requests with this config (and the files of folder). */
    protected void serve(String config, java.io.File folder) throws Exception {
        // Stops the previous server first, so only one proxy is active.
        if (server != null)
            server.stop();
        server = new ConfigServer(config, folder);
        server.useAsProxy();
    }

    @After
    public void stopServer() {
        // server is never null here, because freshProcess always creates one.
        server.stop();
    }

    /** Launches main and runs the main looper until start-up (splash, ads, online config) has finished. */
    protected main start() {
        return start(null);
    }

    /** The same; splash, when given, gets the window as drawn at the first frame with the main screen loaded under the splash. */
    protected main start(Bitmap[] splash) {
        // Only create() runs first, so the splash listener is in place before the first frame is
        // drawn.
        controller = Robolectric.buildActivity(main.class).create();
        activity = controller.get();
        if (splash != null)
            activity.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(() -> {
                // Takes only the first frame in which the title label is initialized and the
                // loading dialog is attached. Returning true lets drawing go on.
                if (splash[0] == null && activity._lbltitleapp != null && activity._lbltitleapp.IsInitialized()
                        && activity._dialogloading._background.getParent() != null)
                    splash[0] = screenshot(activity);
                return true;
            });
        controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        // Gives 100 rounds of 30 ms of app clock plus 10 ms of real sleep: 3 s on the app's clock
        // and about 1 s of wall time, which lets background HTTP work finish.
        for (int i = 0; i < 100; i++) {
            idle(30);
            sleep(10);
        }
        return activity;
    }

    /** The activity's window, drawn into a bitmap (real pixels under @GraphicsMode(NATIVE)). */
    static Bitmap screenshot(main m) {
        View root = m.getWindow().getDecorView();
        // The root must already be laid out with a nonzero size, because createBitmap rejects
        // zero.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        return b;
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Turns an interrupt into a test failure.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for the given time of the app's clock. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (work from other threads included), or fails. */
    protected static void waitUntil(Condition condition) throws Exception {
        // Runs up to 500 rounds, that is 5 s of app clock and at least 5 s of real time. The
        // condition is checked once more afterwards, so one met in the last round still passes.
        for (int i = 0; i < 500 && !condition.holds(); i++) {
            idle(10);
            sleep(10);
        }
        if (!condition.holds())
            throw new AssertionError("condition not reached");
    }

    protected interface Condition {
        boolean holds() throws Exception;
    }
}
