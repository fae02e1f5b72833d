// Stand-in for B4A's AdMob wrapper library (AdViewWrapper and its inner wrappers) over the ad stand-ins,
// which never fill: the banner is an empty FrameLayout and the interstitial is never ready.
package anywheresoftware.b4a.admobwrapper;

import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdViewWrapper extends ViewWrapper<FrameLayout> {
    public static final AdSize SIZE_BANNER = AdSize.BANNER;
    private BA adBa;
    private String adEvent;

    /**
     * Here adUnitId and size are never used, so nothing is loaded for that unit or at that size,
     * unlike B4A's AdView, which loads banners for the given ad unit at the given size.
     */
    public void Initialize2(BA ba, String eventName, String adUnitId, AdSize size) {
        adBa = ba;
        adEvent = eventName.toLowerCase(BA.cul);
        setObject(new FrameLayout(ba.context));
        innerInitialize(ba, adEvent, true);
    }

    /** No banner ever fills: raises {@code <event>_FailedToReceiveAd(errorCode)} once the load ends. */
    public void LoadAd() {
        final Object sender = getObject();
        AdLoadCallback.postNoFill(new AdLoadCallback<Object>() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                adBa.raiseEvent(sender, adEvent + "_failedtoreceivead", String.valueOf(error.getCode()));
            }
        });
    }

    public static class AdRequestBuilderWrapper extends AbsObjectWrapper<AdRequest.Builder> {
        public void Initialize() {
            setObject(new AdRequest.Builder());
        }
    }

    /** Initialize returns the sender of the {@code MobileAds_Ready} event it raises when start-up is done. */
    public static class MobileAdsWrapper {
        public Object Initialize(BA ba) {
            MobileAds.initialize(ba.context, status -> ba.raiseEvent(this, "mobileads_ready"));
            return this;
        }
    }

    public static class InterstitialAdWrapper {
        private String eventName;
        private String adUnitId;
        private InterstitialAd ad;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.eventName = eventName.toLowerCase(BA.cul);
            this.adUnitId = adUnitId;
        }

        /** Raises {@code <event>_ReceiveAd} or {@code <event>_FailedToReceiveAd(errorCode)} once the load ends. */
        public void LoadAd(BA ba) {
            AdRequest request = new AdRequest.Builder().build();
            InterstitialAd.load(ba.context, adUnitId, request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd loaded) {
                    ad = loaded;
                    ba.raiseEvent(InterstitialAdWrapper.this, eventName + "_receivead");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    ad = null;
                    ba.raiseEvent(InterstitialAdWrapper.this, eventName + "_failedtoreceivead",
                            String.valueOf(error.getCode()));
                }
            });
        }

        public boolean getReady() {
            return ad != null;
        }

        public void Show(BA ba) {
            if (ad != null) {
                ad.show(ba.activity);
                ad = null;
            }
        }
    }
}
