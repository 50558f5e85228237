/*
 * Robolectric tests of the main screen's list tabs: paging, pull-to-refresh and opening the detail
 * on Popular; genre switching on the Genres tab; a Genres page rebuilt after the pager drops its
 * view; and the prompt shown when offline. Fragments are found by the ViewPager2 tags "f0"
 * (Popular) and "f7" (Genres). The tests read page and spinnerSelections straight off the
 * fragments. Loads finish asynchronously, so each check first polls with waitUntil until the list
 * and the refresh indicator settle.
 */
package com.syrorel.animeonline0220825.gogo

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.provider.Settings
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.anime
import com.syrorel.animeonline0220825.app
import com.syrorel.animeonline0220825.cacheConfig
import com.syrorel.animeonline0220825.frames
import com.syrorel.animeonline0220825.gogo.activity.GogoDetailActivity
import com.syrorel.animeonline0220825.gogo.activity.GogoMainActivity
import com.syrorel.animeonline0220825.gogo.fragment.BaseListFragment
import com.syrorel.animeonline0220825.gogo.fragment.GenresFragment
import com.syrorel.animeonline0220825.idle
import com.syrorel.animeonline0220825.items
import com.syrorel.animeonline0220825.launch
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.nextStarted
import com.syrorel.animeonline0220825.pull
import com.syrorel.animeonline0220825.scrollToEnd
import com.syrorel.animeonline0220825.stopsAtEnd
import com.syrorel.animeonline0220825.tap
import com.syrorel.animeonline0220825.titles
import com.syrorel.animeonline0220825.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GogoListTabsTest {
    @Before
    fun setUp() {
        resetGogo()
        cacheConfig()
    }

    /**
     * Strips the episode suffix: "Iron Orchard Episode 5" becomes "Iron Orchard".
     */
    private fun names(rv: RecyclerView) = titles(rv).map { it.substringBefore(" Episode") }

    @Test
    fun popularTabPagesRefreshesAndOpensTheDetail() {
        val main = launch(GogoMainActivity::class.java)
        var f: BaseListFragment? = null
        // Popular's page 1 holds four items. The lookup is repeated because the fragment and its
        // view appear only after the pager lays out.
        waitUntil { f = main.supportFragmentManager.findFragmentByTag("f0") as BaseListFragment?; f?.view != null && f!!.adapter!!.itemCount == 4 }
        val rv = f!!.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        val swipe = f!!.requireView().requireViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The first item is compared whole: its full address, image and timeAgo.
        assertEquals(MyAnime("Iron Orchard Episode 5", url = "https://gogo.example/videos/iron-orchard-episode-5",
            img = "https://gogo.example/img/iron-orchard.png", timeAgo = "2 days ago"), items(rv)[0])

        stopsAtEnd(rv, 2) // the second stop comes while page 2 is loading: it loads nothing more
        // Page 2 adds three items to the first four, giving 7.
        waitUntil { items(rv).size == 7 && !swipe.isRefreshing }
        assertEquals(2 to listOf("Harbor Cats", "Tiny Robot League", "To LOVE-Ru Tales"), f!!.page to names(rv).drop(4))
        scrollToEnd(rv) // page 3 is past the end: nothing more
        // The page counter moves on to 3 even though that page adds nothing, so the list stays at
        // 7.
        waitUntil { f!!.page == 3 && !swipe.isRefreshing }
        assertEquals(7, items(rv).size)

        pull(swipe)
        // A pull resets the fragment to page 1 and replaces the list with page 1's four items.
        waitUntil { f!!.page == 1 && items(rv).size == 4 && !swipe.isRefreshing }
        assertEquals("Iron Orchard", names(rv)[0])

        tap(rv, 1)
        val i = nextStarted()!!
        assertEquals(GogoDetailActivity::class.java.name, i.component!!.className)
        // Index 1 is The Last Tide, and its intent carries the full episode address.
        assertEquals("https://gogo.example/videos/the-last-tide-episode-1", i.anime().url)
    }

    @Test
    fun genresTabSwitchesGenreFromPageOneAndItsItemsOpenOnTheGogoDetail() {
        val main = launch(GogoMainActivity::class.java)
        // the Genres page shown without the tab's smooth scroll, whose passing pages under Robolectric's clock can drop
        // the spinner's own first selection (which the fragment skips)
        main.requireViewById<ViewPager2>(R.id.viewpager).setCurrentItem(7, false)
        frames()
        var f: GenresFragment? = null
        // "f7" is the eighth tab, Genres, whose list uses the recyclerView id rather than
        // recycler_view.
        waitUntil { f = main.supportFragmentManager.findFragmentByTag("f7") as GenresFragment?; f?.view != null && f!!.animeAdapter!!.itemCount > 0 }
        val v = f!!.requireView()
        val rv = v.requireViewById<RecyclerView>(R.id.recyclerView)
        val spinner = v.requireViewById<Spinner>(R.id.spinnerGenres)
        assertEquals(listOf("Action", "Adventure", "Comedy", "Fantasy", "Sci-Fi"), (0 until spinner.count).map { spinner.getItemAtPosition(it).toString() })
        // The first genre, Action, is shown with its page 1 of two titles.
        assertEquals(listOf("Sky Lantern", "Iron Orchard"), titles(rv))

        scrollToEnd(rv)
        // Scrolling to the end loads Action's page 2.
        waitUntil { f!!.page == 2 && !v.requireViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing }
        pull(v.requireViewById(R.id.swipeRefreshLayout)) // Action's page 1 loading again when another genre is picked
        spinner.setSelection(2, false) // Robolectric's shadow of setSelection(Int) would report the choice a second time
        frames()
        Thread.sleep(200) // the reload, if not cancelled, lands too
        // Spinner position 2 is Comedy, and its page 1 holds these three titles. The check also
        // shows that the cancelled Action reload did not overwrite them.
        waitUntil { titles(rv) == listOf("Harbor Cats", "Tiny Robot League", "To LOVE-Ru Tales") }
        // Picking another genre starts it again from page 1.
        assertEquals(1, f!!.page)
        pull(v.requireViewById(R.id.swipeRefreshLayout))
        // A refresh keeps the chosen genre and stays on page 1 with its three titles.
        waitUntil { f!!.page == 1 && titles(rv).size == 3 }

        tap(rv, 0)
        val i = nextStarted()!!
        assertEquals(GogoDetailActivity::class.java.name, i.component!!.className)
        // Genre items carry a relative episode path, not a full address, and the intent passes it
        // on unchanged.
        assertEquals(MyAnime("Harbor Cats", url = "/videos/harbor-cats-episode-1", img = "https://gogo.example/img/harbor-cats.png"), i.anime())
        // the detail reads that episode page: the anime's episodes come out
        val detail = launch(GogoDetailActivity::class.java, i)
        val eps = detail.requireViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { items(eps).isNotEmpty() }
        // The detail resolves the relative path and lists that anime's episodes newest first.
        assertEquals(listOf("Harbor Cats Episode 3", "Harbor Cats Episode 2", "Harbor Cats Episode 1"), titles(eps))
    }

    @Test
    fun aRevisitedGenresTabStartsAgainFromTheFirstGenresPageOne() {
        val main = launch(GogoMainActivity::class.java)
        val pager = main.requireViewById<ViewPager2>(R.id.viewpager)
        pager.setCurrentItem(7, false)
        frames()
        val f = main.supportFragmentManager.findFragmentByTag("f7") as GenresFragment
        // The first load of Action gives two items.
        waitUntil { f.animeAdapter!!.itemCount == 2 }
        // Moving through tabs 0 to 3 takes Genres far enough from the current page for the pager
        // to drop its view.
        for (i in 0..3) {
            pager.setCurrentItem(i, false)
            frames()
        }
        assertEquals(null, f.view) // the pager dropped the page, keeping the fragment
        pager.setCurrentItem(7, false)
        frames()
        val rv = f.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        // The wait is split around the sleep so that a duplicate load started by the rebuilt view
        // has time to land before the final checks.
        waitUntil { titles(rv).isNotEmpty() && !f.requireView().requireViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing }
        Thread.sleep(200) // a second load, if any, lands too
        waitUntil { !f.requireView().requireViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing }
        assertEquals(listOf("Sky Lantern", "Iron Orchard"), titles(rv))
        // the new spinner's own first selection is skipped, not taken for a user's choice reloading the list
        assertEquals(1 to 1, f.page to f.spinnerSelections)
    }

    @Test
    fun offlineTheTabsPromptForTheNetworkAndLoadNothing() {
        // The network is marked inactive before launch, so the first tab already sees the device
        // as offline.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setDefaultNetworkActive(false)
        val main = launch(GogoMainActivity::class.java)
        idle()
        val f = main.supportFragmentManager.findFragmentByTag("f0") as BaseListFragment
        // Page 0 shows that Popular did not load even its first page.
        assertEquals(0, f.page)
        // Several dialogs can be on record, so the network one is picked by its title.
        val alert = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().first { shadowOf(it).title == "Network is not available!" }
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // nextStarted is drained until it returns null, and the Wi-Fi settings intent may appear
        // anywhere in that sequence.
        assertTrue(generateSequence { nextStarted() }.any { it.action == Settings.ACTION_WIFI_SETTINGS })
    }
}
