/*
 * Tests the two web players, GogoWeb1Activity and GogoWeb3Activity, through play. play opens a
 * player as an episode tap does and checks the embed address it loads, the title, the
 * outside-player link and the open counter. It then runs a full-screen check specific to each
 * player and drives the activity to destroy, to show that TOTAL_TIME grows by the seconds spent. A
 * third test calls GogoPageParser.applyVideoUrl directly on parsed HTML.
 */
package com.syrorel.animeonline0220825.gogo

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.app
import com.syrorel.animeonline0220825.cacheConfig
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.gogo.activity.GogoWeb1Activity
import com.syrorel.animeonline0220825.gogo.activity.GogoWeb3Activity
import com.syrorel.animeonline0220825.gogo.loader.GogoPageParser
import com.syrorel.animeonline0220825.launch
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.nextStarted
import com.syrorel.animeonline0220825.utils.PrefsUtil
import com.syrorel.animeonline0220825.waitUntil
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GogoPlayersTest {
    @Before
    fun setUp() {
        resetGogo()
        cacheConfig()
    }

    /**
     * Whole seconds since the epoch.
     */
    private fun now() = System.currentTimeMillis() / 1000

    /** Opens the player as an episode tap does; checks the page's iframe, title, outside link, time and count; gives the full-screen check. */
    private fun <T : Activity> play(c: Class<T>, fullScreen: (T, WebView, WebChromeClient) -> Unit) {
        // TOTAL_TIME starts at 100, so the time added by the player is the difference.
        PrefsUtil.putLong(app, "TOTAL_TIME", 100)
        startAnimeActivity(launch(Activity::class.java), c, MyAnime("Iron Orchard Episode 3", url = "/videos/iron-orchard-episode-3"))
        val start = now()
        // setup runs create, start and resume. The controller is kept so the test can pause, stop
        // and destroy the player later.
        val ctl = Robolectric.buildActivity(c, nextStarted()).setup()
        val a = ctl.get()
        val web = a.requireViewById<WebView>(R.id.web_View)
        val iframe = "https://gogo.example/embed/iron-orchard-episode-3"
        // The player loads the embed address read from the episode page, not the episode path it
        // was given.
        waitUntil { shadowOf(web).lastLoadedUrl == iframe }
        assertEquals("Iron Orchard Episode 3", a.requireViewById<TextView>(R.id.tv_Title).text.toString())
        a.requireViewById<View>(R.id.tvOtherPlayer).performClick()
        val out = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW to iframe, out.action to out.dataString)
        assertEquals(1, PrefsUtil.getInt(app, "NUM_OF_OPEN_ACTITIVY_VIDEO"))

        fullScreen(a, web, shadowOf(web).webChromeClient!!)

        // Both ends are truncated to whole seconds, so waiting for two ticks guarantees more than
        // one real second. For example, starting at 10.9 s gives start 10, and the loop ends at
        // 12.0, 1.1 s later.
        while (now() < start + 2) Thread.sleep(20) // at least one whole second spent
        ctl.pause().stop().destroy()
        val spent = PrefsUtil.getLong(app, "TOTAL_TIME") - 100
        // The spent time must be at least 1 and no more than the whole seconds elapsed. The
        // message shows the value on failure.
        assertTrue("$spent", spent >= 1 && spent <= now() - start)
    }

    /**
     * The one-element array lets the lambda record that the player called onCustomViewHidden.
     */
    private fun callback(hidden: BooleanArray) = WebChromeClient.CustomViewCallback { hidden[0] = true }

    @Test
    fun web3PlaysTheEpisodesIframeAndKeepsThePageInPlace() = play(GogoWeb3Activity::class.java) { a, web, chrome ->
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://ads.example/"))
        val hidden = BooleanArray(1)
        chrome.onShowCustomView(View(a), callback(hidden))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.requestedOrientation)
        chrome.onHideCustomView()
        // Web3 goes back to the unspecified orientation, while Web1 goes back to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, a.requestedOrientation)
        assertTrue(hidden[0])
    }

    @Test
    fun web1PlaysTheEpisodesIframeAndTurnsForFullScreen() = play(GogoWeb1Activity::class.java) { a, _, chrome ->
        val hidden = BooleanArray(1)
        chrome.onShowCustomView(View(a), callback(hidden))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.requestedOrientation)
        assertTrue(a.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        chrome.onHideCustomView()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.requestedOrientation)
        assertTrue(a.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0 && hidden[0])
    }

    @Test
    fun iframeAddressesInShortFormsAreCompletedAndAPageWithoutOneKeepsTheOldAddress() {
        val config = MyApp.getConfigData(app)
        // Builds either a page with a play-video div holding an iframe, or a page without one. It
        // runs applyVideoUrl on an anime whose urlIframe starts as "old".
        fun iframe(src: String?) = GogoPageParser.applyVideoUrl(MyAnime(urlIframe = "old"),
            Jsoup.parse(if (src == null) "<p>gone</p>" else "<div class=\"play-video\"><iframe src=\"$src\"></iframe></div>"), config).urlIframe
        // The "//" and "://" forms both get the https scheme, a full address is kept as is, and a
        // page without an iframe leaves "old" in place.
        assertEquals("https://h.example/embed/x", iframe("//h.example/embed/x"))
        assertEquals("https://h.example/embed/x", iframe("://h.example/embed/x"))
        assertEquals("https://h.example/embed/x", iframe("https://h.example/embed/x"))
        assertEquals("old", iframe(null))
    }
}
