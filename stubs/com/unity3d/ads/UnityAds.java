package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Unity Ads service: the video is ready a moment after initialize(); show() plays
 * nothing.
 */
public class UnityAds {
    private static boolean initialized;
    private static boolean ready;

    public static void initialize(Activity activity, String gameId, Object listener) {
        initialized = true;
        ready = false;
        new Handler(Looper.getMainLooper()).postDelayed(() -> ready = true, 1000);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * Plays nothing here, unlike Unity Ads, which shows a video ad.
     */
    public static void show(Activity activity) {
    }
}
