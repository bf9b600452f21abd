package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads service: nothing is initialized or shown. */
public class MobileAds {
    /**
     * Does nothing here, unlike the real call, which starts the ads SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
