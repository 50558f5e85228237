/*
 * Puts one banner into a caller-supplied container, trying three sources in turn. It first tries
 * IronSource, and if that fails it tries a Unity banner. If the Unity banner also fails, it may
 * show a promo image from remote config. Before each new view goes in, the container is cleared,
 * so only the latest attempt stays visible. The caller's callback fires only for an IronSource
 * success. The Unity and promo fallbacks run on their own inside the listeners. bannerLayout is
 * replaced on every call, so it always refers to the most recent IronSource layout.
 */
package com.syrorel.animeonline0220825.utils

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.extension.checkInstallSource
import com.syrorel.animeonline0220825.extension.loadImage
import com.syrorel.animeonline0220825.extension.openUrl

class BannerAdsUtil {
    companion object BannerAdsCompanion

    /**
     * Holds the IronSource layout from the latest loadBanner call; outside code can read it but
     * only loadBanner assigns it.
     */
    var bannerLayout: IronSourceBannerLayout? = null
        private set

    fun loadBanner(
        activity: Activity,
        bannerContainer: FrameLayout,
        adLoadedIronsourceListener: (IronSourceBannerLayout) -> Unit,
    ) {
        bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER)
        // The container is emptied before the new layout goes in, so repeated calls do not stack
        // banners.
        bannerContainer.removeAllViews()
        bannerContainer.addView(bannerLayout)
        bannerLayout?.let {
            it.bannerListener = object : BannerListener {
                override fun onBannerAdLoaded() {
                    // Passes back the same layout that already sits in the container; this
                    // callback does not fire when a fallback fills the slot.
                    adLoadedIronsourceListener(bannerLayout!!)
                    Log.e("MBannerAdsUtil", "IronSource onBannerAdLoaded ")
                }

                override fun onBannerAdLoadFailed(p0: IronSourceError?) {
                    Log.e("MBannerAdsUtil", "IronSource onBannerAdLoadFailed ${p0?.errorMessage}")
                    // fall back to a Unity banner when IronSource has none
                    val config = MyApp.getConfigData(activity)
                    // The placement id comes from remote config, and the size is fixed at 320 by
                    // 50.
                    val bannerView = BannerView(
                        activity,
                        config.configAds.configUnity.banner,
                        UnityBannerSize(320, 50),
                    )
                    bannerView.listener = object : BannerView.IListener {
                        override fun onBannerLoaded(bannerAdView: BannerView) {

                        }

                        override fun onBannerFailedToLoad(
                            bannerAdView: BannerView,
                            errorInfo: BannerErrorInfo,
                        ) {
                            // The promo replaces the unfilled Unity view only if three checks
                            // pass: the icon URL is non-empty, checkInstallSource returns false
                            // for mPkg, and the watched-episode count is strictly greater than
                            // numOfEpisode. For example, with numOfEpisode 5, a count of 5 shows
                            // nothing and 6 shows the promo; a missing count reads as 0. If any
                            // check fails, the empty Unity view stays in the container.
                            if (MyApp.getConfigData(activity).configAds.configPromo.promoBanner.icon.isNotEmpty()) {
                                if (!checkInstallSource(
                                        activity,
                                        MyApp.getConfigData(activity).configAds.configPromo.promoBanner.mPkg
                                    )
                                ) {
                                    if (PrefsUtil.getInt(activity, "KEY_TOTAL_EPI_WATCHED") > MyApp.getConfigData(activity).configAds.configPromo.promoBanner.numOfEpisode) {
                                        val imageView = ImageView(activity)
                                        imageView.layoutParams = ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        imageView.adjustViewBounds = true
                                        imageView.loadImage(
                                            MyApp.getConfigData(activity).configAds.configPromo.promoBanner.icon
                                        )
                                        // The link is read from config when the image is tapped,
                                        // not when the image is built.
                                        imageView.setOnClickListener { view -> openBannerLink(activity, view) }
                                        // Clearing first removes the failed Unity view, so the
                                        // image is the only child.
                                        bannerContainer.removeAllViews()
                                        bannerContainer.addView(imageView)
                                    }
                                }
                            }

                        }

                        private fun openBannerLink(activity: Activity, view: View) {
                            openUrl(activity, MyApp.getConfigData(activity).configAds.configPromo.promoBanner.url)
                        }

                        override fun onBannerClick(bannerAdView: BannerView) {

                        }

                        override fun onBannerLeftApplication(bannerAdView: BannerView) {

                        }

                    }
                    // The load starts before the view is attached; the clear then swaps out the
                    // failed IronSource layout for the Unity view.
                    bannerView.load()
                    bannerContainer.removeAllViews()
                    bannerContainer.addView(bannerView)
                }

                override fun onBannerAdClicked() {
                    Log.e("MBannerAdsUtil", "IronSource onBannerAdClicked ")
                }

                override fun onBannerAdScreenPresented() {
                    Log.e("MBannerAdsUtil", "IronSource onBannerAdScreenPresented ")
                }

                override fun onBannerAdScreenDismissed() {
                    Log.e("MBannerAdsUtil", "IronSource onBannerAdScreenDismissed ")
                }

                override fun onBannerAdLeftApplication() {
                    Log.e("MBannerAdsUtil", "IronSource onBannerAdLeftApplication ")
                }

            }
            // The listener is attached before this load call, so the load result reaches it.
            IronSource.loadBanner(bannerLayout)
        }
    }
}
