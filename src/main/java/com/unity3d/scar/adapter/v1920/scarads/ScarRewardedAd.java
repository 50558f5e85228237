/*
 * Wraps a Google Mobile Ads RewardedAd for one ad unit and pairs it with a ScarRewardedAdListener
 * that receives its load and show callbacks. loadAdInternal gives the caller's load listener to
 * that listener before starting the load. show plays the ad only once it reports loaded; otherwise
 * it reports a not-loaded error through the shared error handler.
 */
package com.unity3d.scar.adapter.v1920.scarads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;
import com.unity3d.scar.adapter.v1920.signals.QueryInfoMetadata;

public class ScarRewardedAd extends ScarAdBase {
    private RewardedAd rewardedAd;
    private ScarRewardedAdListener rewardedAdListener;

    public ScarRewardedAd(Context context, QueryInfoMetadata queryInfoMetadata, ScarAdMetadata scarAdMetadata, IAdsErrorHandler adsErrorHandler, IScarRewardedAdListenerWrapper scarRewardedAdListenerWrapper) {
        super(context, scarAdMetadata, queryInfoMetadata, adsErrorHandler);
        // Reads the context and scarAdMetadata fields assigned by the super call, so it must come
        // after it.
        rewardedAd = new RewardedAd(this.context, this.scarAdMetadata.getAdUnitId());
        rewardedAdListener = new ScarRewardedAdListener(rewardedAd, scarRewardedAdListenerWrapper);
    }

    @Override
    public void loadAdInternal(IScarLoadListener scarLoadListener, AdRequest adRequest) {
        // Set before loadAd so the load callback already holds the listener when it fires.
        rewardedAdListener.setLoadListener(scarLoadListener);
        rewardedAd.loadAd(adRequest, rewardedAdListener.getRewardedAdLoadCallback());
    }

    @Override
    public void show(Activity activity) {
        if (rewardedAd.isLoaded()) {
            rewardedAd.show(activity, rewardedAdListener.getRewardedAdCallback());
        } else {
            adsErrorHandler.handleError(GMAAdsError.AdNotLoadedError(scarAdMetadata));
        }
    }
}
