/*
 * Robolectric tests for Web2Activity, which loads an episode's embed page in a WebView and hands
 * the first matching media URL to the native JzvdCustom player. The embed URL and Referer header
 * come from the episode path and the site's host. Resources the page reports go through the
 * WebViewClient; a URL containing every word of the configured list hides the WebView, blanks it
 * and starts the player once. Back first walks the WebView history, then closes, and in full
 * screen it leaves full screen instead. Each test launches a fresh activity after setUp has stored
 * the player 2 choice.
 */
package com.syrorel.animeonline0220825.activity

import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.agvideo.JzvdCustom
import com.syrorel.animeonline0220825.extension.startPlayerActivity
import com.syrorel.animeonline0220825.launch
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.utils.PrefsUtil
import com.syrorel.animeonline0220825.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Web2ActivityTest {
    @Before
    fun setUp() {
        // The choice is written before any activity starts, so it is already stored when
        // startPlayerActivity, which is given both player classes, builds the intent.
        PrefsUtil.putString(freshDevice(), "KEY_SELECT_PLAYER", "PLAYER2") // as the detail's player 2 choice stores it
    }

    /**
     * Only the URL matters to the activity; the other members give a plain GET that is not
     * main-frame, not a redirect and has no gesture or headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun player(n: Int): Web2Activity {
        val episode = MyAnime("Sky Lantern Episode $n", url = "/sky-lantern-episode-$n")
        // The intent is built by the app's own startPlayerActivity rather than by hand, so the
        // extras are the ones the app sends.
        return launch(Web2Activity::class.java, started { startPlayerActivity(it, Web1Activity::class.java, Web2Activity::class.java, episode) })
    }

    @Test
    fun iframeFromTheCrawlerLoadsThenTheFirstResourceHoldingAConfiguredWordListStartsTheNativePlayerOnce() {
        val a = player(4)
        val webView = a.v<WebView>(R.id.web_View)
        val web = shadowOf(webView)
        val player = a.v<JzvdCustom>(R.id.ag_player)
        waitUntil { a.text(R.id.tv_Title).isNotEmpty() }
        assertEquals("Sky Lantern Episode 4", a.text(R.id.tv_Title))
        assertEquals("https://thewatch.example/inc/embed/sky-lantern-episode-4" to mapOf("Referer" to "https://thewatch.example/"),
            web.lastLoadedUrl to web.lastAdditionalHttpHeaders)
        // The open counter is 1 after a single launch on a device with cleared preferences.
        assertEquals(1, PrefsUtil.getInt(a, "NUM_OF_OPEN_ACTITIVY_VIDEO"))

        // the WebView reports the page's resources; the config's list for this site is ["/video/", ".mp4"]
        val client = web.webViewClient!!
        // An image URL holds neither word, so it is ignored.
        client.onLoadResource(webView, "https://thewatch.example/img/sky-lantern.png")
        // This URL holds "/video/" but not ".mp4"; one matching word is not enough, so the player
        // must stay hidden.
        client.onLoadResource(webView, "https://thewatch.example/video/sky-lantern-episode-4.m3u8")
        // An always-true condition only lets queued main-thread work run, so a start that had been
        // posted would show in the next check.
        waitUntil { true }
        assertEquals(View.GONE to View.VISIBLE, player.visibility to webView.visibility)
        val stream = "https://thewatch.example/video/sky-lantern-episode-4.mp4"
        client.onLoadResource(webView, stream)
        // The switch is posted, so the test waits until the player is visible before checking the
        // WebView.
        waitUntil { player.visibility == View.VISIBLE }
        // Loading about:blank stops the embed page once the stream plays natively.
        assertEquals(View.GONE to "about:blank", webView.visibility to web.lastLoadedUrl)
        assertEquals(stream to "Sky Lantern Episode 4", player.jzDataSource.currentUrl.toString() to player.jzDataSource.title)

        // a later match (here on the WebView's network thread) starts nothing more
        Thread { client.shouldInterceptRequest(webView, request("https://thewatch.example/video/other.mp4")) }.apply { start(); join() }
        waitUntil { true }
        // The data source still holds the first stream: a second match does not restart or replace
        // it.
        assertEquals(stream, player.jzDataSource.currentUrl.toString())

        // back steps through the WebView's history first, then closes the player
        listOf("https://thewatch.example/a", "https://thewatch.example/b").forEach(web::pushEntryToHistory)
        a.onBackPressed()
        assertEquals(1 to false, web.goBackInvocations to a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun backInFullScreenVideoLeavesFullScreenAndKeepsThePlayer() {
        val a = player(1)
        val web = shadowOf(a.v<WebView>(R.id.web_View))
        waitUntil { web.lastLoadedUrl != null }
        // onShowCustomView puts the page's video into full screen; back must leave it, restoring
        // portrait, without finishing the activity.
        web.webChromeClient!!.onShowCustomView(View(a)) {} // the page's video asks for full screen
        a.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.requestedOrientation)
        assertFalse(a.isFinishing)
    }

    @Test
    fun offlineThePlayerShowsAnErrorInsteadOfEnding() = offlinePlayerShowsAnError { player(2) }
}
