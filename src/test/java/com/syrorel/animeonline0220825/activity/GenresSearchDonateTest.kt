/*
 * Drives the genre list, search and donate screens, each launched from an intent captured with
 * started so its extras match what the app's own helpers put in. Each test resets the device
 * through freshDevice in setUp, which also caches the config that genre reads its genres URL from.
 * The tests treat the progress bar turning GONE as the sign that a load finished, then lay out the
 * RecyclerView rows to read titles or click a row. After a click they check the next started
 * activity.
 */
package com.syrorel.animeonline0220825.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.anime
import com.syrorel.animeonline0220825.extension.startActivityWithExtras
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.launch
import com.syrorel.animeonline0220825.loader.AnimeListParser
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.utils.PrefsUtil
import com.syrorel.animeonline0220825.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class GenresSearchDonateTest {
    /**
     * Kept from setUp so tests can reach the ConnectivityManager shadow and the cached config.
     */
    private lateinit var app: android.app.Application

    @Before
    fun setUp() {
        app = freshDevice()
    }

    /** The genre as the Home tab's genres row gives it (the genres page, parsed by the app). */
    private fun genre(title: String): Intent {
        // Fetches and parses the genres page through the app's own loader and parser, so the
        // GenresActivity extras carry the same object a tap on the genres row would; first throws
        // NoSuchElementException if no genre has exactly that title.
        val genres = AnimeListParser.parseLinkList(RemoteDataLoader.fetchDocument(MyApp.getConfigData(app).configSite.theWatch.urlGenres))
        return started { startAnimeActivity(it, GenresActivity::class.java, genres.first { g -> g.title == title }) }
    }

    @Test
    fun genrePageListsItsAnimeAndATapOpensTheDetail() {
        val a = launch(GenresActivity::class.java, genre("Comedy"))
        waitUntil { a.v<View>(R.id.progress_bar).visibility == View.GONE }
        val list = a.v<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("Harbor Cats", "Tiny Robot League"), list.titles()) // the blocked title left out
        list.rows()[1].performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(DetailActivity::class.java.name to "/anime/tiny-robot-league", next.component!!.className to next.anime().url)
    }

    @Test
    fun offlineTheGenreScreenAsksForTheNetworkAndLoadsNothing() {
        // Removing every network before launch makes the activity's network check fail, so its
        // dialog shows and no list load is started.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).clearAllNetworks()
        val a = launch(GenresActivity::class.java, genre("Action"))
        assertEquals("Network is not available!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // The sleep gives any load that was started time to run before the counts are read; the
        // list must still hold 0 items and the progress bar must stay VISIBLE.
        Thread.sleep(300)
        waitUntil { true }
        assertEquals(0 to View.VISIBLE, a.v<RecyclerView>(R.id.recycler_view).adapter!!.itemCount to a.v<View>(R.id.progress_bar).visibility)
    }

    @Test
    fun submittedQueryIsTrimmedBlankIgnoredAndATapOpensTheDetailThroughTheCounter() {
        val a = launch(SearchActivity::class.java, started { startActivityWithExtras(it, SearchActivity::class.java) })
        val search = a.v<SearchView>(R.id.search_view)
        val list = a.v<RecyclerView>(R.id.recycler_view)
        // The second argument submits the query; the padded text must reach searchQuery trimmed to
        // lantern.
        search.setQuery("  lantern ", true)
        waitUntil { a.v<View>(R.id.progress_bar).visibility == View.GONE }
        assertEquals("lantern" to listOf("Sky Lantern"), a.searchQuery to list.titles())
        search.setQuery("   ", true) // blank: not searched, the results stay
        waitUntil { true }
        assertEquals("lantern" to listOf("Sky Lantern"), a.searchQuery to list.titles())
        search.setQuery("zzz", true)
        // Waits for both an empty list and a hidden progress bar, so the next step starts from a
        // finished search with no results.
        waitUntil { list.adapter!!.itemCount == 0 && a.v<View>(R.id.progress_bar).visibility == View.GONE }

        // Two submits in a row with no wait between them: the single row seen afterwards has to be
        // Harbor Cats, so results of the superseded lantern query must not be shown.
        search.setQuery("lantern", true)
        search.setQuery("harbor", true) // before the first query's results came: only the second's show
        waitUntil { list.adapter!!.itemCount == 1 && a.v<View>(R.id.progress_bar).visibility == View.GONE }
        list.rows()[0].performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(DetailActivity::class.java.name to "/anime/harbor-cats", next.component!!.className to next.anime().url)
        // The value under SHOW_AD_SEARCH is 1 after this one tap, so the tap went through that
        // counter before DetailActivity was started.
        assertEquals(1, PrefsUtil.getInt(a, "SHOW_AD_SEARCH"))
    }

    @Test
    fun donateTextIsCopiedThroughItsContextMenuAndTheLinkOpens() {
        val a = launch(DonateActivity::class.java, started { startActivityWithExtras(it, DonateActivity::class.java) })
        // A long press on the text is expected to copy the donate link; primaryClip!! fails the
        // test if nothing reached the clipboard.
        a.v<View>(R.id.tvPP).performLongClick()
        val clip = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("https://tips.example/donate", clip.getItemAt(0).text.toString())
        a.v<View>(R.id.tvStreamLabs).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://tips.example/donate", next.action to next.dataString)
    }
}
