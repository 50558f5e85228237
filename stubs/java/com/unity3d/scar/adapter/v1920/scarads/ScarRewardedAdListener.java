// Stand-in for Unity Ads SCAR adapter's com.unity3d.scar.adapter.v1920.scarads.ScarRewardedAdListener.
package com.unity3d.scar.adapter.v1920.scarads;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;

public class ScarRewardedAdListener {
    private final IScarRewardedAdListenerWrapper wrapper;
    private IScarLoadListener loadListener;

    /**
     * The stubbed RewardedAd never calls onRewardedAdLoaded, so neither listener hears of a load
     * from it.
     */
    private final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
            wrapper.onAdLoaded();
            if (loadListener != null) loadListener.onAdLoaded();
        }

        @Override
        public void onRewardedAdFailedToLoad(int errorCode) {
            wrapper.onAdFailedToLoad(errorCode, "Failed to load ad");
        }
    };

    private final RewardedAdCallback adCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdFailedToShow(int errorCode) {
            wrapper.onAdFailedToShow(errorCode, "Failed to show ad");
        }
    };

    /**
     * The rewardedAd argument is ignored.
     */
    public ScarRewardedAdListener(RewardedAd rewardedAd, IScarRewardedAdListenerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void setLoadListener(IScarLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public RewardedAdLoadCallback getRewardedAdLoadCallback() {
        return loadCallback;
    }

    public RewardedAdCallback getRewardedAdCallback() {
        return adCallback;
    }
}
