/*
 * Robolectric tests for BannerAdsUtil's fallback chain in a banner container: an IronSource layout
 * is added first, then a Unity BannerView, then a promo ImageView that opens its URL. The promo
 * comes from the config_promoads section of the CONFIG preference and needs a non-empty icon and a
 * KEY_TOTAL_EPI_WATCHED count above num_of_episode. IronSourceWithBanner replaces
 * IronSource.loadBanner so a banner is delivered at once, which lets the pause test check that it
 * gets destroyed. setUp clears preferences and favorites and registers Picasso's provider before
 * any screen is built.
 */
package com.syrorel.animeonline0220825.ads

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.gson.Gson
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.squareup.picasso.PicassoProvider
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.activity.DetailActivity
import com.syrorel.animeonline0220825.idle
import com.syrorel.animeonline0220825.model.DBAnimeFavorite
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.utils.BannerAdsUtil
import com.syrorel.animeonline0220825.utils.PrefsUtil
import com.unity3d.services.banners.BannerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** IronSource with a banner to give: loadBanner delivers it. */
@Implements(IronSource::class)
class IronSourceWithBanner {
    companion object {
        @JvmStatic
        @Implementation
        fun loadBanner(banner: IronSourceBannerLayout) = banner.bannerListener.onBannerAdLoaded()
    }
}

@RunWith(RobolectricTestRunner::class)
class BannerAdsUtilTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A local file path lets Picasso load the promo icon without the network.
     */
    private val icon = File("stubs/data/img/promo.png").absolutePath
    private val promoUrl = "https://promo.example/app"

    /**
     * Replaces the whole CONFIG value with a Unity banner id and a promo whose threshold is 2,
     * then stores the watched count compared against it.
     */
    private fun promo(icon: String, watched: Int) {
        PrefsUtil.putString(app, "CONFIG", """{"config_ads":{"config_unityads":{"banner":"u-banner"},
            "config_promoads":{"promo_banner":{"url":"$promoUrl","icon":"$icon","package":"com.example.promo","num_of_episode":2}}}}""")
        PrefsUtil.putInt(app, "KEY_TOTAL_EPI_WATCHED", watched)
    }

    /**
     * setup() takes DetailActivity through create, start and resume, so its banner is requested
     * before the test reads the container.
     */
    private fun detail() = Robolectric.buildActivity(DetailActivity::class.java,
        Intent(app, DetailActivity::class.java).putExtra("anime", Gson().toJson(MyAnime(title = "Harbor Cats")))).setup()

    @Before
    fun setUp() {
        PrefsUtil.clear()
        DBAnimeFavorite.clear()
        // Picasso gets its context from this provider; without it the promo image load could not
        // start in tests.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.syrorel.animeonline0220825.com.squareup.picasso")
    }

    @Test
    fun detailBannerFallsBackToUnityThenToThePromoThatOpensItsUrl() {
        // Three watched is past the threshold of 2 and an icon is set, so the chain can reach the
        // promo.
        promo(icon, 3)
        val activity = detail().get()
        val box = activity.findViewById<FrameLayout>(R.id.banner_container)!!
        idle() // IronSource fails -> Unity banner, which fails -> promo image
        // Only the promo image is left: each failed banner is removed before the next one is
        // added.
        assertEquals(ImageView::class.java to 1, box.getChildAt(0).javaClass to box.childCount)
        box.getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to promoUrl, opened.action to opened.dataString)
    }

    @Test
    fun promoNeedsAnIconAndWatchedCountPastTheNumber() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each case fails one condition: no icon with 3 watched, then an icon with exactly 2
        // watched, which shows the count must be strictly greater.
        for ((i, watched) in listOf("" to 3, icon to 2)) {
            promo(i, watched)
            val box = FrameLayout(activity)
            BannerAdsUtil().loadBanner(activity, box) {}
            // The IronSource layout is in the container as soon as loadBanner returns, before any
            // callback runs.
            assertTrue(box.getChildAt(0) is IronSourceBannerLayout)
            idle() // the Unity banner stays in place
            // Without a qualifying promo the Unity banner is not replaced after it fails.
            assertSame(BannerView::class.java, box.getChildAt(0).javaClass)
        }
    }

    @Test
    @Config(shadows = [IronSourceWithBanner::class], instrumentedPackages = ["com.ironsource.mediationsdk"])
    fun deliveredBannerIsDestroyedOnPause() {
        val controller = detail()
        val box = controller.get().findViewById<FrameLayout>(R.id.banner_container)!!
        val layout = box.getChildAt(0) as IronSourceBannerLayout
        // Pausing destroys the delivered layout and removes it from the container.
        controller.pause()
        assertTrue(layout.isDestroyed)
        assertEquals(0, box.childCount)
    }
}
