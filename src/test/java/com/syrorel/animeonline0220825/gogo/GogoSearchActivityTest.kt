/*
 * A single test walks the search screen through its flow. A padded query is trimmed and searched,
 * and the single result opens the detail. Every third tap goes through the interstitial first,
 * with SHOW_AD_SEARCH counting the taps. A blank query changes nothing, and a query with no match
 * empties the grid.
 */
package com.syrorel.animeonline0220825.gogo

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.anime
import com.syrorel.animeonline0220825.cacheConfig
import com.syrorel.animeonline0220825.gogo.activity.GogoDetailActivity
import com.syrorel.animeonline0220825.gogo.activity.GogoSearchActivity
import com.syrorel.animeonline0220825.idle
import com.syrorel.animeonline0220825.items
import com.syrorel.animeonline0220825.launch
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.nextStarted
import com.syrorel.animeonline0220825.tap
import com.syrorel.animeonline0220825.utils.PrefsUtil
import com.syrorel.animeonline0220825.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GogoSearchActivityTest {
    @Before
    fun setUp() {
        resetGogo()
        cacheConfig()
    }

    @Test
    fun trimmedQueryIsSearchedAndEveryThirdTapGoesThroughTheInterstitial() {
        val s = launch(GogoSearchActivity::class.java)
        val search = s.requireViewById<SearchView>(R.id.search_view)
        val results = s.requireViewById<RecyclerView>(R.id.recycler_view)
        val progress = s.requireViewById<View>(R.id.progress_bar)
        // true submits the query, as pressing search would.
        search.setQuery("  the  ", true)
        assertEquals("the", s.searchQuery)
        // The progress bar going to GONE marks the end of the fetch.
        waitUntil { progress.visibility == View.GONE }
        assertEquals(MyAnime("The Last Tide Episode 1", url = "https://gogo.example/videos/the-last-tide-episode-1",
            img = "https://gogo.example/img/the-last-tide.png", timeAgo = "2 days ago"), items(results).single())

        // Taps 1 and 2 start the detail at once. Tap 3 starts nothing until idling lets the
        // interstitial, which has no ad, pass on to the detail.
        for (n in 1..3) {
            tap(results, 0)
            if (n == 3) {
                assertNull(nextStarted())
                idle()
            }
            val i = nextStarted()!!
            assertEquals(GogoDetailActivity::class.java.name, i.component!!.className)
            assertEquals("The Last Tide Episode 1", i.anime().title)
        }
        // The counter holds 3 after three taps, and the third tap took the interstitial path.
        assertEquals(3, PrefsUtil.getInt(s, "SHOW_AD_SEARCH"))

        // a blank query is ignored: the last results stay, nothing is fetched
        search.setQuery("   ", true)
        idle()
        assertEquals("the", s.searchQuery)
        assertEquals(1, items(results).size)
        assertEquals(View.GONE, progress.visibility)

        // no match: an empty grid
        search.setQuery("zz", true)
        waitUntil { progress.visibility == View.GONE }
        // The progress bar hides even when the result set is empty.
        assertEquals(0, items(results).size)
    }
}
