/*
 * Tests DetailActivity under Robolectric as a user sees it. The page's summary and episode list
 * load, and tapping an episode records it as watched and opens the player chosen by radio button.
 * The favorite button saves and removes the anime for FavoriteActivity, and the reverse button
 * reorders the episodes. Each test starts from freshDevice() in setUp, and detail() returns only
 * once the episode adapter has rows, so every assertion runs on a loaded page.
 */
package com.syrorel.animeonline0220825.activity

import android.app.Activity
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.anime
import com.syrorel.animeonline0220825.extension.startActivityWithExtras
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.launch
import com.syrorel.animeonline0220825.model.DBAnimeFavorite
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.utils.PrefsUtil
import com.syrorel.animeonline0220825.waitUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {
    @Before
    fun setUp() {
        freshDevice()
    }

    /** DetailActivity as a list opens it (title and site link), once its page has loaded. */
    private fun detail(title: String, slug: String): DetailActivity {
        val a = launch(DetailActivity::class.java, started { startAnimeActivity(it, DetailActivity::class.java, MyAnime(title, url = "/anime/$slug")) })
        // The page loads off the main thread, so waiting for rows keeps later assertions from
        // seeing an empty list.
        waitUntil { a.list().adapter!!.itemCount > 0 }
        return a
    }

    private fun Activity.list() = v<RecyclerView>(R.id.recycler_view)

    private fun Activity.seen() = list().rows().map { drawableId(it.findViewById(R.id.episodes_item_seen)) == R.drawable.done_icon }

    private fun Activity.tapEpisode(row: Int): MyAnime {
        list().rows()[row].performClick()
        var next: android.content.Intent? = null
        // The player's intent can arrive after the click returns, so it is polled for until one
        // has been started.
        waitUntil { shadowOf(this).nextStartedActivity?.also { next = it } != null }
        // PLAYER2 must open Web2Activity; any other stored choice must open Web1Activity.
        val player = if (PrefsUtil.getString(this, "KEY_SELECT_PLAYER") == "PLAYER2") Web2Activity::class else Web1Activity::class
        assertEquals(player.java.name, next!!.component!!.className)
        return next!!.anime()
    }

    @Test
    fun pageDetailsWatchedMarksAndAnEpisodeTapCountingAFirstWatchAndOpeningTheChosenPlayer() {
        val a = detail("Sky Lantern", "sky-lantern")
        assertTrue(a.text(R.id.tvSum).startsWith("A lamp-maker's apprentice follows the floating lanterns"))
        // Episodes are listed newest first, 4 down to 1, so row 1 is episode 3.
        assertEquals((4 downTo 1).map { "Sky Lantern Episode $it" }, a.list().titles())
        // Picasso batches its results 200 ms later on its own looper: let the clock run
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); a.v<ImageView>(R.id.imgItem).drawable != null }
        assertEquals("PLAYER1", PrefsUtil.getString(a, "KEY_SELECT_PLAYER"))

        val ep = a.tapEpisode(1) // first tap: an interstitial is asked first (none given), then the player opens
        assertEquals("/sky-lantern-episode-3", ep.url)
        // A first watch of episode 3 adds 1 to the total and is marked under the anime's URL. It
        // also stores row index 1 and the whole anime, with its 4 episodes, as the current watch.
        assertEquals(1, PrefsUtil.getInt(a, "KEY_TOTAL_EPI_WATCHED"))
        assertEquals(listOf("/sky-lantern-episode-3"), DBAnimeFavorite.load(a).getWatchedEpisodes("/anime/sky-lantern"))
        assertEquals(1, PrefsUtil.getInt(a, "CURRENT_EPISODE_WATCH"))
        val current = Gson().fromJson(PrefsUtil.getString(a, "CURRENT_ANIME_WATCH"), MyAnime::class.java)
        assertEquals("/anime/sky-lantern" to 4, current.url to current.episodes.size)
        // Rows run episode 4, 3, 2, 1, so only the second row shows the done icon.
        assertEquals(listOf(false, true, false, false), a.seen())

        a.v<android.widget.RadioButton>(R.id.rb_player2).performClick()
        assertEquals("PLAYER2", PrefsUtil.getString(a, "KEY_SELECT_PLAYER"))
        assertEquals("/sky-lantern-episode-3", a.tapEpisode(1).url) // a second watch is not counted again
        assertEquals(1, PrefsUtil.getInt(a, "KEY_TOTAL_EPI_WATCHED"))
        // Row 3 is episode 1, not watched yet, so the total rises to 2.
        assertEquals("/sky-lantern-episode-1", a.tapEpisode(3).url)
        assertEquals(2, PrefsUtil.getInt(a, "KEY_TOTAL_EPI_WATCHED"))

        val again = detail("Sky Lantern", "sky-lantern") // marks and the choice come back on the next visit
        // Episodes 3 and 1 were watched, which are rows 1 and 3.
        assertEquals(listOf(false, true, false, true), again.seen())
        assertTrue(again.v<android.widget.RadioButton>(R.id.rb_player2).isChecked)
    }

    @Test
    fun favoriteToggleShowsToastAndIconAndIsKeptForTheFavoritesScreen() {
        val icon = { a: Activity -> drawableId(a.findViewById(R.id.img_Favorite)) }
        val a = detail("Harbor Cats", "harbor-cats")
        assertEquals(R.drawable.ic_not_favorite, icon(a))
        a.v<android.view.View>(R.id.btn_favorite).performClick()
        assertEquals("Save Favorite Success." to R.drawable.ic_favorite, ShadowToast.getTextOfLatestToast() to icon(a))

        // the Favorites screen (menu Favorites) lists it; its tap opens this detail again
        val favorites = launch(FavoriteActivity::class.java, started { startActivityWithExtras(it, FavoriteActivity::class.java) })
        val list = favorites.v<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("Harbor Cats"), list.titles())
        list.rows()[0].performClick()
        // Harbor Cats has 3 episodes, so a count of 3 shows the reopened page has loaded.
        val back = launch(DetailActivity::class.java, shadowOf(favorites).nextStartedActivity)
        waitUntil { back.list().adapter!!.itemCount == 3 }
        assertEquals(R.drawable.ic_favorite, icon(back))
        back.v<android.view.View>(R.id.btn_favorite).performClick()
        assertEquals("Remove Favorite Success." to R.drawable.ic_not_favorite, ShadowToast.getTextOfLatestToast() to icon(back))
        // Removing the favorite empties the store that FavoriteActivity reads.
        assertEquals(0, DBAnimeFavorite.load(back).listAnimeFavorite.size)

        // an anime opened without a title (a notification's link) is not saved
        val untitled = launch(DetailActivity::class.java, started { startAnimeActivity(it, DetailActivity::class.java, MyAnime(url = "/anime/harbor-cats")) })
        waitUntil { untitled.list().adapter!!.itemCount == 3 }
        // The toast count is taken before the tap, so an unchanged count and an empty store
        // together show the untitled anime was not saved.
        val toasts = ShadowToast.shownToastCount()
        untitled.v<android.view.View>(R.id.btn_favorite).performClick()
        assertEquals(toasts to 0, ShadowToast.shownToastCount() to DBAnimeFavorite.load(untitled).listAnimeFavorite.size)
    }

    @Test
    fun reverseButtonReordersTheEpisodesAndATapOpensTheOneShown() {
        val a = detail("Iron Orchard", "iron-orchard")
        val before = a.list().titles()
        var after = before
        // The button is pressed until the titles change, at most 10 times. The same titles in a
        // new order show a reordering rather than a different list.
        for (i in 1..10) {
            if (after != before) break
            a.v<android.view.View>(R.id.epi_reverse).performClick()
            after = a.list().titles()
        }
        assertNotEquals(before, after)
        assertEquals(before.sorted(), after.sorted())
        // The first title shown, turned into its episode URL, must be what a tap on row 0 opens.
        assertEquals(after[0].replace("Iron Orchard Episode ", "/iron-orchard-episode-"), a.tapEpisode(0).url)
    }
}
