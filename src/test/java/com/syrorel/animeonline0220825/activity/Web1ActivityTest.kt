/*
 * Exercises the first player screen as an episode tap opens it, with the second player class
 * passed as the alternative. The player handles the episode page and loads the page's iframe in
 * its WebView with a Referer header. The tests read that load, the title and the other-player link
 * through the WebView shadow. Later tests drive the WebChromeClient's custom-view callbacks for
 * full screen and the back key through WebView history. They also cover the offline error path and
 * the page parser and URL helper on their own.
 */
package com.syrorel.animeonline0220825.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.webkit.WebView
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.app
import com.syrorel.animeonline0220825.extension.StringUtils
import com.syrorel.animeonline0220825.extension.startPlayerActivity
import com.syrorel.animeonline0220825.launch
import com.syrorel.animeonline0220825.loader.AnimeListParser
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.utils.PrefsUtil
import com.syrorel.animeonline0220825.waitUntil
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Web1ActivityTest {
    @Before
    fun setUp() {
        freshDevice()
    }

    /** Player 1 (the default choice) as an episode tap opens it. */
    private fun player(n: Int): Web1Activity {
        // The episode has a relative URL and is opened through startPlayerActivity, so the extras
        // match a real tap; n picks the episode number.
        val episode = MyAnime("Sky Lantern Episode $n", url = "/sky-lantern-episode-$n")
        return launch(Web1Activity::class.java, started { startPlayerActivity(it, Web1Activity::class.java, Web2Activity::class.java, episode) })
    }

    /**
     * Shadow of the player's WebView, giving the last loaded URL, its headers, the chrome client
     * and the history.
     */
    private fun Web1Activity.web() = shadowOf(v<WebView>(R.id.web_View))

    @Test
    fun episodePageGoesThroughTheCrawlerAndItsIframeLoadsWithTheReplyHeaders() {
        val a = player(2)
        // Waits for the title text as the sign that the episode page was handled.
        waitUntil { a.text(R.id.tv_Title).isNotEmpty() }
        assertEquals("Sky Lantern Episode 2", a.text(R.id.tv_Title))
        val iframe = "https://thewatch.example/inc/embed/sky-lantern-episode-2"
        assertEquals(iframe, a.web().lastLoadedUrl)
        // The iframe load carries a Referer set to the site base.
        assertEquals(mapOf("Referer" to "https://thewatch.example/"), a.web().lastAdditionalHttpHeaders)
        val link = a.v<View>(R.id.tvOtherPlayer)
        assertEquals(View.VISIBLE, link.visibility)
        // The other-player link opens the iframe URL outside the app through ACTION_VIEW.
        link.performClick()
        val outside = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to iframe, outside.action to outside.dataString)

        player(3)
        // After a second player opens, the count under NUM_OF_OPEN_ACTITIVY_VIDEO is 2, one for
        // each opening.
        assertEquals(2, PrefsUtil.getInt(a, "NUM_OF_OPEN_ACTITIVY_VIDEO"))
    }

    @Test
    fun fullScreenVideoTurnsLandscapeAndBackAndBackStepsThroughThePageHistoryFirst() {
        val a = player(1)
        waitUntil { a.web().lastLoadedUrl != null }
        val chrome = a.web().webChromeClient!!
        val video = View(a)
        var hidden = false
        chrome.onShowCustomView(video) { hidden = true } // the page's video asks for full screen
        val full = FLAG_FULLSCREEN or FLAG_KEEP_SCREEN_ON
        // Full screen sets landscape plus both the fullscreen and keep-screen-on flags, puts the
        // video view into videoLayout and hides nonVideoLayout.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE to full, a.requestedOrientation to (a.window.attributes.flags and full))
        assertEquals(a.v<View>(R.id.videoLayout) to View.INVISIBLE, video.parent to a.v<View>(R.id.nonVideoLayout).visibility)
        a.onBackPressed() // back leaves full screen; the player stays
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT to 0, a.requestedOrientation to (a.window.attributes.flags and full))
        // Leaving full screen calls the page's hide callback, detaches the video view and shows
        // the page layout again, while the activity keeps running.
        assertTrue(hidden && !a.isFinishing)
        assertEquals(null to View.VISIBLE, video.parent to a.v<View>(R.id.nonVideoLayout).visibility)

        // the WebView's history: the iframe, then a page it moved on to
        a.web().pushEntryToHistory(a.web().lastLoadedUrl)
        a.web().pushEntryToHistory("https://thewatch.example/inc/embed/sky-lantern-episode-1?server=2")
        // With two history entries, back goes back once inside the WebView instead of closing; the
        // next back press finishes the activity.
        a.onBackPressed()
        assertEquals(1, a.web().goBackInvocations)
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun offlineThePlayerShowsAnErrorInsteadOfEnding() = offlinePlayerShowsAnError { player(2) }

    @Test
    fun anEpisodePageWithoutThePlayerScriptAndAnAddressWithoutAPathStillParse() {
        // A page with header, title, next link and iframe but no player script still parses into
        // the title, the anime URL and the next episode.
        val page = Jsoup.parse("<div class='header-tag'><h2><a href='https://thewatch.example/anime/sky-lantern'>Sky Lantern</a></h2></div>" +
            "<div class='video-title'><h1>Sky Lantern Episode 2</h1></div><div class='prev-next'><a rel='next' href='/sky-lantern-episode-3'>Sky Lantern Episode 3</a></div>" +
            "<iframe src='/inc/embed/sky-lantern-episode-2'></iframe>")
        assertEquals(MyAnime("Sky Lantern Episode 2", url = "https://thewatch.example/anime/sky-lantern", urlNext = "/sky-lantern-episode-3",
            titleNext = "Sky Lantern Episode 3"), AnimeListParser.parseVideoPage(page, MyApp.getConfigData(app)))
        // An old address with no path and no trailing slash rebases to exactly the new base.
        assertEquals("https://thewatch.example/", StringUtils.rebaseUrl("https://old.example", "https://thewatch.example/"))
    }
}
