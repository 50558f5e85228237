/*
 * Tests the rewarded-ad classes of the v1920 and v1950 packages side by side. both() builds one of
 * each with the same metadata, an error handler and a listener wrapper that all append to heard,
 * so each test asserts the order of what was heard. The two classes share no type here, so
 * loadAdInternal and show are called by reflection.
 */
package com.unity3d.scar.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScarRewardedAdTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * The placement name "rewardedVideo" reappears in the not-loaded error message.
     */
    private final ScarAdMetadata meta = new ScarAdMetadata("rewardedVideo", "ca-app-pub-1/2");
    private final IScarRewardedAdListenerWrapper wrapper = new IScarRewardedAdListenerWrapper() {
        public void onAdLoaded() { heard.add("loaded"); }
        public void onAdFailedToLoad(int code, String message) { heard.add("load failed " + code); }
        public void onAdFailedToShow(int code, String message) { heard.add("show failed " + code); }
    };

    private Object[] both(Context context) {
        return new Object[]{
                new com.unity3d.scar.adapter.v1920.scarads.ScarRewardedAd(context, new com.unity3d.scar.adapter.v1920.signals.QueryInfoMetadata(), meta, e -> heard.add(e.code + ": " + e.message), wrapper),
                new com.unity3d.scar.adapter.v1950.scarads.ScarRewardedAd(context, new com.unity3d.scar.adapter.v1950.signals.QueryInfoMetadata(), meta, e -> heard.add(e.code + ": " + e.message), wrapper)};
    }

    private static void load(Object ad, IScarLoadListener listener) throws Exception {
        // Looks up the public loadAdInternal taking an IScarLoadListener and an AdRequest, the
        // same signature on both classes.
        ad.getClass().getMethod("loadAdInternal", IScarLoadListener.class, AdRequest.class).invoke(ad, listener, new AdRequest());
    }

    @Test
    public void unfilledLoadIsReportedAndShowBeforeLoadGivesAdNotLoaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (Object ad : both(activity)) {
            // Under Robolectric the load fails with code 3. The listener passed here is not called
            // on that failure, since heard gets no "listener" entry.
            load(ad, () -> heard.add("listener"));
            // Running the main looper delivers the load result before show is called.
            shadowOf(Looper.getMainLooper()).idle();
            ad.getClass().getMethod("show", Activity.class).invoke(ad, activity);
        }
        String notLoaded = "AD_NOT_LOADED_ERROR: Cannot show ad that is not loaded for placement rewardedVideo";
        // For each ad, in order: the load failure, then the not-loaded error from show.
        assertEquals(Arrays.asList("load failed 3", notLoaded, "load failed 3", notLoaded), heard);
    }

    @Test
    public void loadHandsItsListenerOnBeforeLoading() throws Exception {
        for (Object ad : both(RuntimeEnvironment.getApplication())) {
            // The private rewardedAd field is replaced by reflection, so that loadAd can answer at
            // once.
            Field field = ad.getClass().getDeclaredField("rewardedAd");
            field.setAccessible(true);
            // an ad network that answers at once, inside loadAd
            field.set(ad, new RewardedAd(null, "x") {
                @Override
                public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
                    callback.onRewardedAdLoaded();
                }
            });
            load(ad, () -> heard.add("listener"));
        }
        // Each ad reports "loaded" and then "listener". The listener given to load was therefore
        // already in place when loadAd answered synchronously.
        assertEquals(Arrays.asList("loaded", "listener", "loaded", "listener"), heard);
    }
}
