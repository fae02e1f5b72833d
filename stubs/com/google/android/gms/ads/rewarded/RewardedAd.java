// Stand-in for Google Mobile Ads' RewardedAd: loads never fill, so no instance is ever made.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        AdLoadCallback.postNoFill(callback);
    }

    /**
     * Drops the callback, which the SDK calls when the ad shows and is dismissed.
     */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    }

    /** Never shows anything, so no reward is earned. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
    }
}
