// Stand-in for Google Mobile Ads' AppOpenAd: loads never fill, so no instance is ever made.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenAd {
    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        AdLoadCallback.postNoFill(callback);
    }

    /**
     * Drops the callback, which the SDK calls when the ad shows and is dismissed.
     */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    }

    /** Never shows anything. */
    public void show(Activity activity) {
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
