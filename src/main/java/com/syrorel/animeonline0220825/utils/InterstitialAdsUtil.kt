/*
 * Shows full-screen interstitials, with IronSource as the main source and Unity Ads as the
 * fallback. getInstance shares one instance, and init sets up IronSource once per instance,
 * registers the listener and starts a load. Any IronSource load or show failure starts Unity
 * initialization, which then preloads the Unity placement. showAd uses IronSource when it reports
 * ready and otherwise asks Unity to show. The caller's AdCloseListener fires when the IronSource
 * ad closes, or when a Unity show completes or fails. The showInter* gates count calls in
 * preferences and call the listener directly when they skip, so callers put their next step in
 * that listener.
 */
package com.syrorel.animeonline0220825.utils

import android.app.Activity
import android.util.Log
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import com.syrorel.animeonline0220825.MyApp

class InterstitialAdsUtil {
    companion object InterstitialCompanion {
        /**
         * Created lazily; after release, the next getInstance builds a fresh object with
         * initialized false, so IronSource init runs again.
         */
        private var instance: InterstitialAdsUtil? = null

        fun release() {
            instance = null
        }

        fun getInstance(): InterstitialAdsUtil {
            if (instance == null) {
                instance = InterstitialAdsUtil()
            }
            return instance!!
        }
    }

    /**
     * The pending callback for the IronSource path; it is set in showAd and cleared after the
     * close is handled.
     */
    var adCloseListener: AdCloseListener? = null
    /**
     * Starts false and is set to true on the first Unity init failure. It is never reset on this
     * instance, so later failures are not retried.
     */
    var initFailed = false

    /**
     * Ensures initIronSource runs once per instance, while the listener registration and load
     * still run on every init call.
     */
    private var initialized = false
    fun init(activity: Activity) {
        loadInterstitial(activity)
    }

    private fun initIronSource(activity: Activity) {
        val deviceId = IronSource.getAdvertiserId(activity)
        Log.e(
            "MInterAdsUtil",
            deviceId + " initIronsource " + MyApp.getConfigData(activity).configAds.configIronSourceAds.appKey
        )
        IronSource.setUserId(IronSource.getAdvertiserId(activity))
        IronSource.init(activity, MyApp.getConfigData(activity).configAds.configIronSourceAds.appKey)
    }

    private fun loadInterstitial(activity: Activity) {
        Log.e("MInterAdsUtil", "loadInterIronsource")
        if (!initialized) {
            initialized = true
            initIronSource(activity)
        }
        // IronSource keeps one interstitial listener, so each call replaces it. The activity
        // captured by the newest listener is the one the Unity fallback uses.
        IronSource.setInterstitialListener(object : InterstitialListener {
            override fun onInterstitialAdReady() {
                Log.e("MInterAdsUtil", "IronSource onInterstitialAdReady")
            }

            override fun onInterstitialAdLoadFailed(p0: IronSourceError?) {
                Log.e(
                    "MInterAdsUtil",
                    "IronSource onInterstitialAdLoadFailed" + p0?.errorMessage
                )
                // Each IronSource load failure calls UnityAds.initialize again and then preloads.
                initUnityAds(activity)
            }

            override fun onInterstitialAdOpened() {
                Log.e("MInterAdsUtil", "IronSource onInterstitialAdOpened")
            }

            override fun onInterstitialAdShowSucceeded() {
                Log.e("MInterAdsUtil", "IronSource onInterstitialAdShowSucceeded")
            }

            override fun onInterstitialAdShowFailed(p0: IronSourceError?) {
                Log.e(
                    "MInterAdsUtil",
                    "IronSource onInterstitialAdShowFailed" + p0?.errorMessage
                )
                // A failed show also starts the Unity fallback. The pending adCloseListener is not
                // called here and stays set.
                initUnityAds(activity)
            }

            override fun onInterstitialAdClicked() {

            }

            override fun onInterstitialAdClosed() {
                Log.e("MInterAdsUtil", "IronSource onInterstitialAdClosed")
                // A reload happens only when a callback was pending. The field is cleared before
                // reloading, so a later close cannot fire the same callback twice.
                if (adCloseListener != null) {
                    adCloseListener!!.onAdClosed()
                    adCloseListener = null
                    IronSource.loadInterstitial()
                }
            }
        })
        IronSource.loadInterstitial()
    }


    fun showAd(activity: Activity, listener: AdCloseListener) {
        val config = MyApp.getConfigData(activity)
        // Only IronSource readiness is checked. The Unity show is attempted without checking
        // whether a Unity ad is loaded; a failure there still reaches onUnityAdsShowFailure.
        if (IronSource.isInterstitialReady()) {
            adCloseListener = listener
            IronSource.showInterstitial()
        } else {
            adCloseListener = listener
            Log.e(
                "Minterads",
                "show inter unity " + config.configAds.configUnity.inter
            )
            UnityAds.show(activity,
                config.configAds.configUnity.inter,
                UnityAdsShowOptions(),
                object : IUnityAdsShowListener {
                    override fun onUnityAdsShowComplete(
                        p0: String?,
                        p1: UnityAds.UnityAdsShowCompletionState?,
                    ) {
                        // After an ad finishes, the next Unity ad is requested for the same
                        // placement. The listener fires right away, without waiting for that load.
                        UnityAds.load(MyApp.getConfigData(activity).configAds.configUnity.inter,
                            object : IUnityAdsLoadListener {
                                override fun onUnityAdsAdLoaded(placementId: String?) {
                                    Log.e("Minterads", "loadInterUnity Loaded ${placementId}")
                                }

                                override fun onUnityAdsFailedToLoad(
                                    placementId: String?,
                                    error: UnityAds.UnityAdsLoadError?,
                                    message: String?,
                                ) {
                                    Log.e("Minterads", "loadInterUnity Failed")
                                }
                            })
                        listener.onAdClosed()
                    }

                    override fun onUnityAdsShowFailure(
                        p0: String?,
                        p1: UnityAds.UnityAdsShowError?,
                        p2: String?,
                    ) {
                        // Calling the listener on failure lets the caller's flow continue even
                        // when no ad appeared.
                        listener.onAdClosed()
                    }

                    override fun onUnityAdsShowStart(p0: String?) {

                    }

                    override fun onUnityAdsShowClick(p0: String?) {

                    }

                })
        }
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda.
     */
    fun interface AdCloseListener {
        fun onAdClosed()

    }

    private fun initUnityAds(activity: Activity) {
        // The third argument turns test mode off.
        UnityAds.initialize(activity,
            MyApp.getConfigData(activity).configAds.configUnity.appid,
            false,
            object : IUnityAdsInitializationListener {
                override fun onInitializationComplete() {
                    Log.e("Minterads", "loadInterUnity ")
                    // Preloads the interstitial placement once the SDK is ready, so a later showAd
                    // fallback has something to play.
                    UnityAds.load(MyApp.getConfigData(activity).configAds.configUnity.inter,
                        object : IUnityAdsLoadListener {
                            override fun onUnityAdsAdLoaded(placementId: String?) {
                                Log.e("Minterads", "loadInterUnity Loaded ${placementId}")
                            }

                            override fun onUnityAdsFailedToLoad(
                                placementId: String?,
                                error: UnityAds.UnityAdsLoadError?,
                                message: String?,
                            ) {
                                Log.e("Minterads", "loadInterUnity Failed")
                            }
                        })
                }

                override fun onInitializationFailed(
                    error: UnityAds.UnityAdsInitializationError?,
                    message: String?,
                ) {
                    // retry once
                    if (!initFailed) {
                        initFailed = true
                        initUnityAds(activity)
                    }
                }
            })
    }

    /**
     * Shows an interstitial every X times
     * @param activity
     * @param showNow   true             Condition so that a custom trigger can generate this ad
     * @param everyTime Show ad every X times
     * @param adCloseListener Callback after close ad
     */
    fun showInterEvery(
        activity: Activity,
        showNow: Boolean,
        everyTime: Int,
        adCloseListener: AdCloseListener,
    ) {
        // The count persists across launches and is incremented before the check, so the first
        // call sees 1. With everyTime 3, calls 3, 6 and 9 show an ad, and showNow forces one in
        // between. The modulo runs before showNow is checked, so an everyTime of 0 throws
        // ArithmeticException.
        PrefsUtil.putInt(
            activity, "SHOW_AD_DETAIL",
            PrefsUtil.getInt(activity, "SHOW_AD_DETAIL") + 1
        )
        if (PrefsUtil.getInt(activity, "SHOW_AD_DETAIL") % everyTime == 0 || showNow) {
            showAd(activity, adCloseListener)
        } else {
            adCloseListener.onAdClosed()
        }
    }

    fun showInterSearch(activity: Activity, adCloseListener: AdCloseListener) {
        PrefsUtil.putInt(
            activity, "SHOW_AD_SEARCH",
            PrefsUtil.getInt(activity, "SHOW_AD_SEARCH") + 1
        )
        // Shows on every third search (counts 3, 6, 9 and so on); the other calls continue
        // straight away.
        if (PrefsUtil.getInt(activity, "SHOW_AD_SEARCH") % 3 == 0) {
            showAd(activity, adCloseListener)
        } else {
            adCloseListener.onAdClosed()
        }
    }

    fun showInterFavorite(activity: Activity, adCloseListener: AdCloseListener) {
        PrefsUtil.putInt(
            activity, "SHOW_AD_FAVORITE",
            PrefsUtil.getInt(activity, "SHOW_AD_FAVORITE") + 1
        )
        Log.e(
            "MInterAdsUtil",
            "showInterFavorite: " + PrefsUtil.getInt(activity, "SHOW_AD_FAVORITE")
        )
        // The same three-step rhythm as search, but with its own counter, so search and favorite
        // counts do not affect each other.
        if (PrefsUtil.getInt(activity, "SHOW_AD_FAVORITE") % 3 == 0) {
            showAd(activity, adCloseListener)
        } else {
            adCloseListener.onAdClosed()
        }
    }
}
