/*
 * Robolectric tests of the Gogo detail screen: its title, summary and episode list, the favorite
 * toggle, the shuffle button, watched marks, and how episode taps launch the player and count
 * watches. openDetail starts the detail the way a list tab does, by letting startAnimeActivity
 * fire from a plain Activity and launching the captured intent, then waits for the episodes.
 * Favorites and watched episodes are read back through GogoDBAnimeFavorite loaded from app, and
 * the watch count through the KEY_TOTAL_EPI_WATCHED preference. Each test first runs resetGogo and
 * then cacheConfig.
 */
package com.syrorel.animeonline0220825.gogo

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.activity.drawableId
import com.syrorel.animeonline0220825.anime
import com.syrorel.animeonline0220825.app
import com.syrorel.animeonline0220825.cacheConfig
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.gogo.activity.GogoDetailActivity
import com.syrorel.animeonline0220825.gogo.activity.GogoFavoriteActivity
import com.syrorel.animeonline0220825.gogo.activity.GogoMainActivity
import com.syrorel.animeonline0220825.gogo.activity.GogoWeb3Activity
import com.syrorel.animeonline0220825.idle
import com.syrorel.animeonline0220825.items
import com.syrorel.animeonline0220825.launch
import com.syrorel.animeonline0220825.model.DBAnimeFavorite
import com.syrorel.animeonline0220825.model.GogoDBAnimeFavorite
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.nextStarted
import com.syrorel.animeonline0220825.tap
import com.syrorel.animeonline0220825.titles
import com.syrorel.animeonline0220825.utils.PrefsUtil
import com.syrorel.animeonline0220825.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GogoDetailActivityTest {
    /**
     * The Gogo store keys an anime by its first episode's full address, whatever episode the
     * detail was opened on. The first test opens episode 5, yet the saved favorite's url is ep1,
     * and watched lists are looked up under ep1.
     */
    private val ep1 = "https://gogo.example/videos/iron-orchard-episode-1"

    @Before
    fun setUp() {
        resetGogo()
        cacheConfig()
    }

    /** The detail opened as a list tab opens it, loaded. */
    private fun openDetail(title: String = "Iron Orchard Episode 5", url: String = "https://gogo.example/videos/iron-orchard-episode-5"): GogoDetailActivity {
        // A plain Activity acts as the caller. startAnimeActivity records the intent, nextStarted
        // hands it over, and launch builds the detail from it.
        startAnimeActivity(launch(android.app.Activity::class.java), GogoDetailActivity::class.java, MyAnime(title, url = url, img = "https://gogo.example/img/iron-orchard.png"))
        val d = launch(GogoDetailActivity::class.java, nextStarted())
        // Returns only once the episodes have loaded, so callers can read the list at once.
        waitUntil { items(episodes(d)).isNotEmpty() }
        return d
    }

    private fun episodes(d: GogoDetailActivity) = d.requireViewById<RecyclerView>(R.id.recycler_view)

    private fun favoriteIcon(d: GogoDetailActivity) = drawableId(d.requireViewById(R.id.img_Favorite))

    @Test
    fun detailShowsThePageAndKeepsTheFavoriteInTheGogoStore() {
        // An anime saved in the other store, DBAnimeFavorite, lets the test show later that the
        // Gogo toggle leaves that store alone.
        DBAnimeFavorite.load(app).toggleFavorite(app, MyAnime("Sky Lantern", url = "https://thewatch.example/anime/sky-lantern"))
        val d = openDetail()
        // The title is cut before "Episode" and keeps the trailing space: "Iron Orchard Episode 5"
        // gives "Iron Orchard ".
        assertEquals("Iron Orchard ", d.supportActionBar!!.title)
        assertEquals("Farmers on a mining colony grow fruit trees made of metal, until the trees start to walk.",
            d.requireViewById<TextView>(R.id.tvSum).text.toString().trim())
        // Episodes come newest first, as relative paths from episode-5 down to episode-1.
        assertEquals((5 downTo 1).map { "/videos/iron-orchard-episode-$it" }, items(episodes(d)).map { it.url })
        waitUntil { d.requireViewById<ImageView>(R.id.imgItem).drawable != null }
        assertEquals(R.drawable.ic_not_favorite, favoriteIcon(d))

        d.requireViewById<android.view.View>(R.id.btn_favorite).performClick()
        assertEquals("Save Favorite Success.", ShadowToast.getTextOfLatestToast())
        assertEquals(R.drawable.ic_favorite, favoriteIcon(d))
        // The favorite is saved under ep1, not under the episode-5 address the detail was opened
        // with.
        assertEquals(listOf(ep1), GogoDBAnimeFavorite.load(app).listAnimeFavorite.map { it.url })
        assertEquals(listOf("Sky Lantern"), DBAnimeFavorite.load(app).listAnimeFavorite.map { it.title })

        // the favorites screen lists the Gogo store only; a tap opens the detail
        val fav = launch(GogoFavoriteActivity::class.java)
        val list = fav.requireViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("Iron Orchard "), titles(list))
        tap(list, 0)
        val i = nextStarted()!!
        assertEquals(GogoDetailActivity::class.java.name, i.component!!.className)
        assertEquals(ep1, i.anime().url)

        // The same button removes the favorite on its second click.
        d.requireViewById<android.view.View>(R.id.btn_favorite).performClick()
        assertEquals("Remove Favorite Success.", ShadowToast.getTextOfLatestToast())
        assertEquals(R.drawable.ic_not_favorite, favoriteIcon(d))
        assertTrue(GogoDBAnimeFavorite.load(app).listAnimeFavorite.isEmpty())

        // shuffle: the same episodes in another order
        val before = items(episodes(d)).toList()
        // A shuffle may produce the same order again, so the button is pressed again, up to ten
        // times, while the order matches the old one.
        repeat(10) { if (items(episodes(d)) == before) d.requireViewById<android.view.View>(R.id.btn_reverse).performClick() }
        assertTrue(items(episodes(d)) != before && items(episodes(d)).toSet() == before.toSet())
    }

    @Test
    fun watchedMarksAndTheTitleCutBeforeEpisodeInAnyCase() {
        // Episode 2 is marked watched under ep1 before the detail opens.
        GogoDBAnimeFavorite.load(app).markEpisodeWatched(app, ep1, "/videos/iron-orchard-episode-2")
        val d = openDetail("Iron Orchard EPISODE 5")
        assertEquals("Iron Orchard ", d.supportActionBar!!.title)
        // In the list 5, 4, 3, 2, 1, episode 2 sits at index 3, so only that entry is true.
        assertEquals(listOf(false, false, false, true, false), items(episodes(d)).map { it.isWatched })
    }

    @Test
    fun episodeTapsCountFirstWatchesAndTheRecentTabResumesTheAnime() {
        val d = openDetail()
        // Index 2 of the newest-first list is episode 3.
        tap(episodes(d), 2)
        assertNull(nextStarted()) // the first tap goes through the interstitial, which has no ad to show
        // Idling lets the interstitial's no-ad path go on to start the player.
        idle()
        val web = nextStarted()!!
        assertEquals(GogoWeb3Activity::class.java.name, web.component!!.className)
        assertEquals("/videos/iron-orchard-episode-3", web.anime().url)
        // The first watch of an episode raises the count to 1 and records its path under ep1.
        assertEquals(1, PrefsUtil.getInt(app, "KEY_TOTAL_EPI_WATCHED"))
        assertEquals(listOf("/videos/iron-orchard-episode-3"), GogoDBAnimeFavorite.load(app).getWatchedEpisodes(ep1))
        tap(episodes(d), 2) // a second watch is not counted
        assertEquals(GogoWeb3Activity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(1, PrefsUtil.getInt(app, "KEY_TOTAL_EPI_WATCHED"))

        // the saved anime comes back in the Recent tab with its marks
        val main = launch(GogoMainActivity::class.java)
        assertEquals("Recent", main.requireViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.text)
        var rv: RecyclerView? = null
        // "f0" is the tag ViewPager2's fragment adapter gives position 0, here the Recent tab. The
        // saved anime comes back with its five episodes, and episode 3 (index 2) is marked.
        waitUntil { rv = main.supportFragmentManager.findFragmentByTag("f0")?.view?.findViewById(R.id.recycler_view); rv != null && items(rv!!).size == 5 }
        assertEquals(listOf(false, false, true, false, false), items(rv!!).map { it.isWatched })
        // Episode 5 (index 0) has not been watched yet. Tapping it raises the count to 2 and
        // appends its path after episode 3's.
        tap(rv!!, 0)
        idle()
        assertEquals("/videos/iron-orchard-episode-5", nextStarted()!!.anime().url)
        assertEquals(2, PrefsUtil.getInt(app, "KEY_TOTAL_EPI_WATCHED"))
        assertEquals(listOf("/videos/iron-orchard-episode-3", "/videos/iron-orchard-episode-5"), GogoDBAnimeFavorite.load(app).getWatchedEpisodes(ep1))
        // Index 2 is episode 3, which is already watched, so the player opens but the count stays
        // at 2.
        tap(rv!!, 2)
        idle()
        assertEquals(GogoWeb3Activity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(2, PrefsUtil.getInt(app, "KEY_TOTAL_EPI_WATCHED"))
    }
}
