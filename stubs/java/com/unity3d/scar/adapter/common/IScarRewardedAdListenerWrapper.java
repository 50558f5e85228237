// Stand-in for Unity Ads SCAR adapter's com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper.
package com.unity3d.scar.adapter.common;

public interface IScarRewardedAdListenerWrapper {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode, String errorMessage);

    void onAdFailedToShow(int errorCode, String errorMessage);
}
