// Stand-in for IronSource SDK's com.ironsource.mediationsdk.IronSource: an ad network with no ad to give, no network.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    private static InterstitialListener interstitialListener;

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Returns a fixed value, not the device's advertising id.
     */
    public static String getAdvertiserId(Context context) {
        return "";
    }

    public static void setUserId(String userId) {
    }

    /**
     * A no-op here, so no SDK session starts.
     */
    public static void init(Activity activity, String appKey) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * Interstitials never load or show; a set listener always gets the failure instead, posted to
     * the main looper.
     */
    public static void loadInterstitial() {
        final InterstitialListener l = interstitialListener;
        if (l != null) post(() -> l.onInterstitialAdLoadFailed(new IronSourceError(509, "No ads to show")));
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
        final InterstitialListener l = interstitialListener;
        if (l != null) post(() -> l.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show")));
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        post(() -> {
            if (!banner.isDestroyed() && banner.getBannerListener() != null)
                banner.getBannerListener().onBannerAdLoadFailed(new IronSourceError(606, "No ads to show"));
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
    }
}
