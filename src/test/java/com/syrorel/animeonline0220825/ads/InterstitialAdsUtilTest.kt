/*
 * Robolectric tests for the InterstitialAdsUtil singleton. Counters kept in preferences decide
 * whether a show call asks for an ad or hands the caller back at once; in either case the close
 * listener is called. init starts IronSource once per instance and retries a failed Unity init
 * once, which FailingUnityInit makes visible by failing every Unity init and counting the calls.
 * setUp clears preferences, drops the singleton, zeroes that count and writes the CONFIG ids the
 * utility reads.
 */
package com.syrorel.animeonline0220825.ads

import android.app.Activity
import android.content.Context
import com.syrorel.animeonline0220825.app
import com.syrorel.animeonline0220825.idle
import com.syrorel.animeonline0220825.utils.InterstitialAdsUtil
import com.syrorel.animeonline0220825.utils.PrefsUtil
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog

/** Unity Ads whose initialisation always fails, counting the attempts. */
@Implements(UnityAds::class)
class FailingUnityInit {
    companion object {
        /**
         * Static, so it survives between tests and is reset in setUp.
         */
        var calls = 0

        @JvmStatic
        @Implementation
        fun initialize(context: Context?, gameId: String?, testMode: Boolean, listener: IUnityAdsInitializationListener) {
            calls++
            listener.onInitializationFailed(UnityAds.UnityAdsInitializationError.INTERNAL_ERROR, "down")
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class InterstitialAdsUtilTest {
    private val config = """{"config_ads":{"config_unityads":{"appid":"u-app","inter":"u-inter"},
        "config_ironsourceads":{"app_key":"is-key"}}}"""

    @Before
    fun setUp() {
        PrefsUtil.clear()
        // Releasing first means getInstance in each test builds a new instance with none of the
        // previous test's state.
        InterstitialAdsUtil.release()
        FailingUnityInit.calls = 0
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "CONFIG", config)
    }

    @Test
    fun countersInPrefsAskEveryNthCallOrAtOnceWhenShowNow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val util = InterstitialAdsUtil.getInstance()
        // true when the caller is handed back at once (no ad asked); it is handed back in any case
        fun atOnce(call: (InterstitialAdsUtil.AdCloseListener) -> Unit): Boolean {
            // closed is read right after the call, before idle(), to tell a synchronous hand-back
            // from one that comes after an ad request.
            var closed = false
            call { closed = true }
            val now = closed
            idle()
            assertTrue(closed)
            return now
        }
        // showInterEvery with n 2: the first call hands back at once, the second asks because its
        // count reaches 2, and the third asks because showNow is set.
        assertEquals(listOf(true, false, false), listOf(false, false, true).map { now -> atOnce { util.showInterEvery(activity, now, 2, it) } })
        // showInterFavorite hands back at once twice and asks on the third call.
        assertEquals(listOf(true, true, false), List(3) { atOnce { util.showInterFavorite(activity, it) } })
        // Every call is counted, including the showNow one, so both counters end at 3, and the
        // search counter is never touched.
        assertEquals(listOf(3, 3, 0), listOf("SHOW_AD_DETAIL", "SHOW_AD_FAVORITE", "SHOW_AD_SEARCH").map { PrefsUtil.getInt(activity, it) })
    }

    @Test
    @Config(shadows = [FailingUnityInit::class], instrumentedPackages = ["com.unity3d.ads"])
    fun ironSourceInitOncePerInstanceUnityInitRetriedOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // IronSource init is seen only through this log line, so counting the matching entries
        // counts the inits.
        val inits = { ShadowLog.getLogsForTag("MInterAdsUtil").count { it.msg.contains("initIronsource is-key") } }
        InterstitialAdsUtil.getInstance().init(activity)
        idle() // IronSource has no ad: Unity init fails, is retried once
        // One IronSource init; Unity is tried once and retried once after the failure, giving 2.
        assertEquals(1 to 2, inits() to FailingUnityInit.calls)
        InterstitialAdsUtil.getInstance().init(activity)
        idle() // same instance: no new IronSource init, no second retry
        // The same instance skips IronSource and tries Unity once more without a retry, so 3.
        assertEquals(1 to 3, inits() to FailingUnityInit.calls)
        InterstitialAdsUtil.release()
        InterstitialAdsUtil.getInstance().init(activity)
        idle()
        // A new instance repeats both: a second IronSource init, and Unity init plus its one
        // retry, 3 + 2 = 5.
        assertEquals(2 to 5, inits() to FailingUnityInit.calls)
    }
}
