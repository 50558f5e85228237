/*
 * Holds resetGogo and selectTab, shared by the gogo tests, plus tests of the main screen. They
 * cover the hand-off from the splash, the startup notice, the eight tabs each loading its
 * configured list, the promo banner threshold, the Favorites and Search menu items, and DEMO mode
 * with no tabs. shownFragment maps the pager's current position to the "f" plus position tag that
 * ViewPager2 gives its fragments. setUp here runs only resetGogo: the first test reaches the
 * config through SplashActivity, and the others call cacheConfig themselves.
 */
package com.syrorel.animeonline0220825.gogo

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.activity.SplashActivity
import com.syrorel.animeonline0220825.app
import com.syrorel.animeonline0220825.cacheConfig
import com.syrorel.animeonline0220825.frames
import com.syrorel.animeonline0220825.freshStart
import com.syrorel.animeonline0220825.gogo.activity.GogoFavoriteActivity
import com.syrorel.animeonline0220825.gogo.activity.GogoMainActivity
import com.syrorel.animeonline0220825.gogo.activity.GogoSearchActivity
import com.syrorel.animeonline0220825.gogo.fragment.BaseListFragment
import com.syrorel.animeonline0220825.idle
import com.syrorel.animeonline0220825.items
import com.syrorel.animeonline0220825.launch
import com.syrorel.animeonline0220825.nextStarted
import com.syrorel.animeonline0220825.titles
import com.syrorel.animeonline0220825.utils.PrefsUtil
import com.syrorel.animeonline0220825.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandIns

// Shared by the gogo tests.
internal fun resetGogo() {
    // Every gogo test class runs this first in setUp. The DEMO test reconfigures StandIns
    // afterwards, before anything launches.
    freshStart()
    StandIns.configure("ONLINE", false)
}

/**
 * frames lets the pager settle on the chosen page before the caller looks up its fragment.
 */
internal fun selectTab(a: Activity, i: Int) {
    a.requireViewById<TabLayout>(R.id.tab_layout).getTabAt(i)!!.select()
    frames()
}

@RunWith(RobolectricTestRunner::class)
class GogoMainActivityTest {
    @Before
    fun setUp() = resetGogo()

    private fun tabs(a: Activity) = a.requireViewById<TabLayout>(R.id.tab_layout)

    private fun tabTitles(a: Activity) = tabs(a).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    private fun shownFragment(a: GogoMainActivity): Fragment =
        a.supportFragmentManager.findFragmentByTag("f" + a.requireViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager).currentItem)!!

    @Test
    fun splashOpensGogoTabsEachLoadingItsOwnConfiguredList() {
        launch(SplashActivity::class.java)
        var next: Intent? = null
        // The splash starts its next screen asynchronously, so the test polls until an intent
        // appears and keeps it.
        waitUntil { nextStarted()?.also { next = it } != null }
        assertEquals(GogoMainActivity::class.java.name, next!!.component!!.className)
        val main = launch(GogoMainActivity::class.java, next)

        // the startup notice: the config's text, its OK opens the config's link
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Welcome! New episodes every week.", shadowOf(notice).message)
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("https://thewatch.example/", nextStarted()!!.dataString)

        assertEquals(listOf("Popular", "New Season", "Recently Dub", "Recently Sub", "Recently Raw", "Movie", "On Going", "Genres"),
            tabTitles(main))
        // The expected names for tabs 0 to 6. Genres, tab 7, uses a spinner and a recyclerView id,
        // and GogoListTabsTest covers it.
        val expected = listOf(
            listOf("Iron Orchard", "The Last Tide", "Sky Lantern", "Paper Moon Express"),
            listOf("Sky Lantern", "Paper Moon Express"),
            listOf("Harbor Cats", "Tiny Robot League"),
            listOf("Sky Lantern", "Iron Orchard", "The Last Tide", "To LOVE-Ru Tales"),
            listOf("Paper Moon Express"),
            listOf("The Last Tide"),
            listOf("Sky Lantern", "Paper Moon Express", "Tiny Robot League"))
        expected.forEachIndexed { i, names ->
            selectTab(main, i)
            var rv: RecyclerView? = null
            waitUntil { rv = shownFragment(main).view?.findViewById(R.id.recycler_view); rv != null && items(rv!!).isNotEmpty() }
            // The tab's title is the assertion message, so a failure names the tab.
            assertEquals(tabTitles(main)[i], names, titles(rv!!).map { it.substringBefore(" Episode") })
        }
        // back on Popular, whose view the pager dropped: its first page again
        selectTab(main, 0)
        // Popular's rebuilt view loads page 1 again, with four items.
        waitUntil { (shownFragment(main) as BaseListFragment).adapter?.itemCount == 4 }
        assertEquals(1, (shownFragment(main) as BaseListFragment).page)

        // no promo banner below the config's watched count; menu Favorites and Search open their screens
        assertFalse(main.requireViewById<ImageView>(R.id.imgBanner).hasOnClickListeners())
        val menu = main.requireViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(menu.findItem(R.id.item_favorite).isVisible && menu.findItem(R.id.item_search).isVisible)
        shadowOf(main).clickMenuItem(R.id.item_favorite)
        assertEquals(GogoFavoriteActivity::class.java.name, nextStarted()!!.component!!.className)
        shadowOf(main).clickMenuItem(R.id.item_search)
        assertEquals(GogoSearchActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun promoBannerOnlyOnceTheWatchedCountPassesTheConfigsNumber() {
        cacheConfig()
        PrefsUtil.putInt(app, "KEY_TOTAL_EPI_WATCHED", 3)
        // A count of 3 leaves the banner without a click listener and 4 gives it one, so the
        // threshold lies between them.
        assertFalse(launch(GogoMainActivity::class.java).requireViewById<ImageView>(R.id.imgBanner).hasOnClickListeners())
        PrefsUtil.putInt(app, "KEY_TOTAL_EPI_WATCHED", 4)
        launch(GogoMainActivity::class.java).requireViewById<ImageView>(R.id.imgBanner).performClick()
        assertEquals("https://thewatch.example/app", nextStarted()!!.dataString)
    }

    @Test
    fun demoShowsNoTabsAndHidesFavoritesAndSearch() {
        // DEMO is set before cacheConfig and the launch, so both see that mode.
        StandIns.configure("DEMO", false)
        cacheConfig()
        val main = launch(GogoMainActivity::class.java)
        idle()
        assertEquals(0, tabs(main).tabCount)
        val menu = main.requireViewById<Toolbar>(R.id.toolbar).menu
        assertFalse(menu.findItem(R.id.item_favorite).isVisible || menu.findItem(R.id.item_search).isVisible)
        // Nothing is started in DEMO mode, the startup notice's link included.
        assertNull(nextStarted())
    }
}
