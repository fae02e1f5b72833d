/*
 * Robolectric tests of the app's ads and consent flow through main and admob_module, each on the
 * fresh process that AppTest sets up. No ad load fills in this setup, so the tests mainly check
 * failure events. Caught records them like a Wait For on main's process. To reach the paths for a
 * held ad, a test puts a reflectively built ad object into a callback's ad field. Every idle time
 * is on the app's clock, so minute-long retry intervals are checked without real waiting.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.lang.reflect.Constructor;

import org.junit.Test;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

public class AdsConsentTest extends AppTest {
    /** Catches the next raise of an event on main's process the way Wait For does (main has no sub for it). */
    static class Caught extends BA.ResumableSub {
        Object[] args;

        Caught(String event, Object filter) {
            // Registers at construction, so each Caught must be created before the step whose
            // event it should catch.
            Common.WaitFor(event, main.processBA, this, filter);
        }

        @Override
        public void resume(BA ba, Object[] result) {
            // args stay null until the event fires, which lets the tests assert that nothing has
            // happened yet.
            args = result;
        }
    }

    @Test
    public void bannerInHeaderAndOpenAdRetriedEveryMinuteWhileNoneIsHeld() throws Exception {
        main m = start();
        // The banner must be a child of the header, with its top right at the title label's
        // bottom.
        assertSame(m._pnl_header.getObject(), m._mybannerads.getObject().getParent());
        assertEquals(m._lbltitleapp.getTop() + m._lbltitleapp.getHeight(), m._mybannerads.getTop());
        assertFalse(m._myiad.getReady());

        // each failed load reaches main's MyOpenAd_FailedToReceiveAd through admob_module's callback
        Caught retry = new Caught("myopenad_failedtoreceivead", null);
        // After 50 s there is no retry yet, and by 65 s a failure has arrived. The retry therefore
        // lands between these times after start() returned.
        idle(50_000);
        assertNull(retry.args);
        idle(15_000);
        assertTrue(((String) retry.args[0]).contains("No fill."));

        // an ad held: no new load, and the next resume shows it once
        JavaObject callback = m._mymainads._appopenadcallback;
        // With an ad in the field, admob_module treats one as held and starts no new load for the
        // next 70 s.
        callback.SetField("ad", held(AppOpenAd.class));
        retry = new Caught("myopenad_failedtoreceivead", null);
        idle(70_000);
        assertNull(retry.args);
        // The resume shows the held ad and clears the field. Loading then resumes, and within 70 s
        // a failure arrives again.
        controller.pause().resume();
        idle(10);
        assertNull(callback.GetField("ad"));
        idle(70_000);
        assertTrue(((String) retry.args[0]).contains("No fill."));
    }

    @Test
    public void fullAdsScreenWithNoAdReadyLoadsTheInterstitialAgain() throws Exception {
        main m = start();
        Caught reload = new Caught("myiad_failedtoreceivead", null);
        // With no interstitial ready, this starts a new load, whose failure event carries one
        // argument. It also leaves _canshowopenads false and starts no activity.
        main._showfulladsscreen();
        idle(10);
        assertEquals(1, reload.args.length);
        assertFalse(main._canshowopenads);
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    @Test
    public void rewardedAdsReachTheirFailureCallbacks() throws Exception {
        admob_module ads = start()._mymainads;
        Caught interstitial = new Caught("rewardedinterstitialad_failedtoreceivead", null);
        Caught video = new Caught("rewardedvideo_failedtoreceivead", null);
        // Event names come from the given prefixes, lowercased: "RewardedInterstitialAd" gives
        // rewardedinterstitialad_failedtoreceivead.
        ads._fetchrewardedinterstitialad("test-unit", main.getObject(), "RewardedInterstitialAd");
        ads._fetchrewardedvideoad("test-unit", main.getObject(), "RewardedVideo");
        idle(10);
        assertTrue(((String) interstitial.args[0]).contains("No fill."));
        assertTrue(((String) video.args[0]).contains("No fill."));
        assertFalse(ads._isavailablerewardedinterstitialad());
        assertFalse(ads._isavailablerewardedvideoad());

        // one held: shown through admob_module's own show method, then let go
        ads._appinterstitialradcallback.SetField("ad", held(RewardedInterstitialAd.class));
        assertTrue(ads._isavailablerewardedinterstitialad());
        ads._showrewardedinterstitialad();
        assertFalse(ads._isavailablerewardedinterstitialad());
        // Showing the ad records its type and lets it go, which makes it unavailable again.
        assertEquals("RewardedInterstitial", admob_module.lastRewardShownType);
    }

    /** An ad as a load that filled would hand it over (the stand-in's loads never fill). */
    private static <T> T held(Class<T> ad) throws Exception {
        // These ad classes have no public constructor, so setAccessible is needed. The empty
        // object only marks that an ad is present.
        Constructor<T> c = ad.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    @Test
    public void consentRequestSucceedsAndTheOtherConsentSubsAnswer() throws Exception {
        admob_module ads = start()._mymainads;
        assertEquals("UNKNOWN", ads._getconsentstatus());
        ads._setconsentdebugparameters("TEST-DEVICE", true);
        // The object returned by the request is the filter, so only that request's completion is
        // caught. Its first argument is the success flag.
        Caught request = new Caught("complete", ads._requestconsentinformation(false));
        idle(10);
        assertEquals(true, request.args[0]);
        assertEquals("NOT_REQUIRED", ads._getconsentstatus());
        assertEquals("UNKNOWN", ads._getconsenttype());
        assertFalse(ads._getconsentformavailable());
        // no form to load: the failure listener ends the sub
        Caught form = new Caught("complete", ads._showconsentform());
        idle(10);
        assertEquals(true, form.args[0]);
        // Resetting brings the status back to the UNKNOWN seen before any request.
        ads._resetconsentstatus();
        assertEquals("UNKNOWN", ads._getconsentstatus());
    }
}
