// Stand-in for Google's User Messaging Platform ConsentInformation: a place where consent is never
// required. The status is UNKNOWN (0) until an update succeeds, NOT_REQUIRED (1) after it, and is kept
// in the app's shared preferences as the real service keeps it; reset() forgets it.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static final String STATUS = "consent_status";
    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("ump_consent_stand_in", Context.MODE_PRIVATE);
    }

    /** Calls the success listener on the main looper. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Ignores the parameters and never calls the failure listener, whatever debug geography is
        // set.
        new Handler(Looper.getMainLooper()).post(() -> {
            prefs.edit().putInt(STATUS, 1).apply();
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return prefs.getInt(STATUS, 0);
    }

    /** No consent was ever given: UNKNOWN (0). */
    public int getConsentType() {
        return 0;
    }

    /**
     * Always false, whatever the region.
     */
    public boolean isConsentFormAvailable() {
        return false;
    }

    public void reset() {
        prefs.edit().clear().apply();
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
