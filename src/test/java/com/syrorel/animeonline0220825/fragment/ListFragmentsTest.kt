/*
 * Robolectric tests for the Sub, Dub and Cartoon tabs of MainActivity, each a BaseListFragment
 * subclass. In ONLINE mode each tab lists a site page, leaves out blocked titles, loads further
 * pages on scroll, filters by the search box and resets on pull-to-refresh. In DEMO mode the Sub
 * and Dub tabs list TMDB pages, each scroll adding the next page, and open DetailTMDBActivity. tab
 * selects a tab and waits for its fragment to have a view; the other helpers read titles, scroll,
 * pull, type and tap on that fragment. The paging rule is also checked on a long page through
 * AnimeListParser.parseAnimePage.
 */
package com.syrorel.animeonline0220825.fragment

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.activity.DetailActivity
import com.syrorel.animeonline0220825.activity.DetailTMDBActivity
import com.syrorel.animeonline0220825.activity.MainActivity
import com.syrorel.animeonline0220825.activity.text
import com.syrorel.animeonline0220825.activity.v
import com.syrorel.animeonline0220825.anime
import com.syrorel.animeonline0220825.freshStart
import com.syrorel.animeonline0220825.launch
import com.syrorel.animeonline0220825.loader.AnimeListParser
import com.syrorel.animeonline0220825.mainIntentFromSplash
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.pull
import com.syrorel.animeonline0220825.tap
import com.syrorel.animeonline0220825.titles
import com.syrorel.animeonline0220825.waitUntil
import java.time.Duration
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Sub, Dub and Cartoon tabs (BaseListFragment and its three kinds). */
@RunWith(RobolectricTestRunner::class)
class ListFragmentsTest {
    private lateinit var app: android.app.Application

    @Before
    fun setUp() {
        app = freshStart()
    }

    private fun main(status: String): MainActivity {
        return launch(MainActivity::class.java, mainIntentFromSplash(app, status))
    }

    private fun tab(a: MainActivity, title: String): BaseListFragment {
        // Tabs are found by their text, so the test does not depend on their order.
        val t = a.findViewById<TabLayout>(R.id.tab_layout)!!
        (0 until t.tabCount).map { t.getTabAt(it)!! }.first { it.text == title }.select()
        // Sub and Dub map to their own fragment classes; any other title, here Cartoon, is a
        // SingleListFragment.
        val cls = mapOf("Sub" to TmdbFirstListFragment::class.java, "Dub" to TmdbSecondListFragment::class.java)[title] ?: SingleListFragment::class.java
        lateinit var f: BaseListFragment
        // Each round advances the main looper by 100 ms; other tabs' fragments may still be
        // attached, so the match is by class and by having a view.
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            a.supportFragmentManager.fragments.filterIsInstance(cls).firstOrNull { it.view != null }?.also { f = it } != null
        }
        return f
    }

    private fun list(f: BaseListFragment) = f.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

    private fun titles(f: BaseListFragment) = titles(list(f))

    private fun scrollToEnd(f: BaseListFragment) {
        // A small scroll is enough to reach the end of a short list; a second of looper time lets
        // the next-page load run.
        list(f).smoothScrollBy(0, 100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun pullToRefresh(f: BaseListFragment) = pull(f.requireView().requireViewById(R.id.swipeRefreshLayout))

    /**
     * Setting the text runs the filter at once, so the assertions right after it need no wait.
     */
    private fun type(f: BaseListFragment, text: String) = f.requireView().findViewById<EditText>(R.id.edtSearch)!!.setText(text)

    private fun tapFirst(f: BaseListFragment): Pair<String, MyAnime> {
        tap(list(f), 0)
        val i = shadowOf(app).nextStartedActivity
        return i.component!!.className to i.anime()
    }

    @Test
    fun subDubAndCartoonListTheSitesPagesAndOpenTheDetail() {
        val a = main("ONLINE")
        // The expected titles of each tab, in the order the site lists them.
        val expected = mapOf(
            "Sub" to listOf("Sky Lantern", "Iron Orchard", "The Last Tide"), // To LOVE-Ru Tales left out
            "Dub" to listOf("Harbor Cats", "Tiny Robot League"),
            "Cartoon" to listOf("Tiny Robot League"),
        )
        for ((title, names) in expected) {
            val f = tab(a, title)
            waitUntil { titles(f).isNotEmpty() }
            assertEquals(title, names, titles(f))
        }
        // Reselects Sub after the loop has moved to Cartoon, then opens its first row.
        val (detail, anime) = tapFirst(tab(a, "Sub"))
        assertEquals(DetailActivity::class.java.name to "/anime/sky-lantern", detail to anime.url)
    }

    @Test
    fun pagesOfFiftyScrollRefreshAndFilter() {
        val f = tab(main("ONLINE"), "Sub")
        waitUntil { titles(f).size == 3 }
        // The page number still advances to 2 even though the page adds no rows.
        scrollToEnd(f) // page 2 of a list shorter than 50 adds nothing
        assertEquals(2 to 3, f.page to titles(f).size)
        // A one-letter query leaves all three titles, so filtering starts only with longer text.
        type(f, "x")
        assertEquals(3, titles(f).size)
        // Matching ignores case: "la" finds "Lantern" and "Last" but not Iron Orchard.
        type(f, "la")
        assertEquals(listOf("Sky Lantern", "The Last Tide"), titles(f))
        // The blocked title, though it contains "to", stays out of the filtered list.
        type(f, "to") // only the blocked title matches
        assertEquals(emptyList<String>(), titles(f))
        // Refresh goes back to page 1 and shows the full list even though "to" is still typed.
        pullToRefresh(f)
        waitUntil { titles(f).isNotEmpty() }
        assertEquals(1 to listOf("Sky Lantern", "Iron Orchard", "The Last Tide"), f.page to titles(f))
        // the same rule on a page longer than the stand-in serves: 50, then the next 50, blocked titles left out
        val links = (1..110).joinToString("") { "<a href='/anime/a$it'>${if (it == 60) "To LOVE-Ru" else "Anime $it"}</a>" }
        val elements = Jsoup.parse(links).select("a")
        // Pages 1 to 3 are cut with the fragment's page size (50 per the test name).
        val pages = (1..3).map { AnimeListParser.parseAnimePage(MyApp.getConfigData(app), elements, it, f.pageSize) }
        // Page 1 holds links 1-50; page 2 holds 51-100 minus the blocked 60th, 49; page 3 holds
        // 101-110, 10, so the list is cut first and filtered after.
        assertEquals(listOf(50, 49, 10), pages.map { it.size })
        // Page 2 starts with the 51st link, showing that page n begins at (n - 1) × 50.
        assertEquals("Anime 51" to "/anime/a51", pages[1][0].title to pages[1][0].url)
    }

    @Test
    fun demoGridCyclesTmdbPagesAndOpensTmdbDetail() {
        val a = main("DEMO")
        val dub = tab(a, "Dub")
        waitUntil { titles(dub).isNotEmpty() }
        assertEquals(listOf("Tiny Robot League", "The Last Tide"), titles(dub)) // list 7100422 page 3; the movie named by "title"
        tap(list(dub), 1)
        // The captured intent is launched as the real DetailTMDBActivity so its loaded overview
        // and status can be read.
        val movie = launch(DetailTMDBActivity::class.java, shadowOf(app).nextStartedActivity)
        waitUntil { movie.v<View>(R.id.progress_bar).visibility == View.GONE }
        assertEquals(listOf("On the day the sea stops moving, a lighthouse keeper sails out to find where the tide went.", "Released"),
            listOf(movie.text(R.id.tvOverView), movie.text(R.id.tvStatus)))
        val sub = tab(a, "Sub")
        waitUntil { titles(sub).size == 2 }
        assertEquals(listOf("Iron Orchard", "Paper Moon Express"), titles(sub)) // list 146567 page 2 first
        // Each scroll loads one more page: page 2 adds 1 row (3), pages 3 and 4 add 2 each (5, 7).
        for ((page, size) in listOf(2 to 3, 3 to 5, 4 to 7)) {
            scrollToEnd(sub)
            waitUntil { titles(sub).size == size }
            assertEquals(page, sub.page)
        }
        // Titles repeat because later pages hold the same TMDB entries; rows are appended without
        // removing duplicates.
        assertEquals(listOf("To LOVE-Ru Tales", "Sky Lantern", "Harbor Cats", "Sky Lantern", "Harbor Cats"), titles(sub).drop(2))
        type(sub, "iron") // nothing to filter in DEMO
        assertEquals(7, titles(sub).size)
        pullToRefresh(sub)
        // Refresh returns to the first page's 2 rows and turns the spinner off.
        waitUntil { titles(sub).size == 2 }
        assertEquals(1 to false, sub.page to sub.requireView().requireViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)
        val (detail, anime) = tapFirst(sub)
        // The first row of the refreshed Sub list carries its own TMDB id and the "tv" media type.
        assertEquals(listOf(DetailTMDBActivity::class.java.name, "910003", "tv"), listOf(detail, anime.videoId, anime.mediaType))
    }
}
