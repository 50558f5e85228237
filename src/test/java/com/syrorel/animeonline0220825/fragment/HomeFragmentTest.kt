/*
 * Robolectric tests for HomeFragment inside MainActivity, launched with the intent SplashActivity
 * would send for an ONLINE or DEMO status. ONLINE shows recent releases and genres from the site
 * and opens Web1Activity or GenresActivity; DEMO shows a TMDB list, hides genres and opens
 * DetailTMDBActivity. The favorites row is restored from user data kept under the device's
 * ANDROID_ID only when no favorites are stored locally. view finds the one HomeFragment, and tap
 * reports which screen a row click started and the anime it was given.
 */
package com.syrorel.animeonline0220825.fragment

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.activity.DetailActivity
import com.syrorel.animeonline0220825.activity.DetailTMDBActivity
import com.syrorel.animeonline0220825.activity.GenresActivity
import com.syrorel.animeonline0220825.activity.MainActivity
import com.syrorel.animeonline0220825.activity.Web1Activity
import com.syrorel.animeonline0220825.anime
import com.syrorel.animeonline0220825.freshStart
import com.syrorel.animeonline0220825.items
import com.syrorel.animeonline0220825.launch
import com.syrorel.animeonline0220825.mainIntentFromSplash
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.utils.PrefsUtil
import com.syrorel.animeonline0220825.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private lateinit var app: android.app.Application
    private lateinit var mainIntent: Intent

    @Before
    fun setUp() {
        app = freshStart()
    }

    private fun main(status: String = "ONLINE"): MainActivity {
        // Kept so again() can reopen MainActivity with the same extras, as a later start of the
        // app would.
        mainIntent = mainIntentFromSplash(app, status)
        return again()
    }

    private fun again() = launch(MainActivity::class.java, mainIntent)

    /**
     * single() fails the test if the activity holds no HomeFragment or more than one.
     */
    private fun view(a: MainActivity, id: Int): View =
        a.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView().findViewById(id)!!

    private fun items(a: MainActivity, id: Int) = items(view(a, id) as RecyclerView)

    /** Taps row [pos] of a list and returns the screen it opens with the anime it is given. */
    private fun tap(a: MainActivity, id: Int, pos: Int): Pair<String, MyAnime> {
        (view(a, id) as RecyclerView).findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        // The click may start its screen after queued work, so the test waits until a start has
        // been recorded before taking it.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val i = shadowOf(app).nextStartedActivity
        return i.component!!.className to i.anime()
    }

    @Test
    fun showsReleasesAndGenresFromTheSiteAndOpensThem() {
        val a = main()
        // Both lists load asynchronously; the test waits for their full sizes, 6 releases and 7
        // genres.
        waitUntil { items(a, R.id.rcv_recent_releases).size == 6 && items(a, R.id.rcv_genres).size == 7 }
        assertEquals("Sky Lantern Episode 4", items(a, R.id.rcv_recent_releases)[0].title)
        // The blocked title is dropped from the releases list.
        assertEquals(false, items(a, R.id.rcv_recent_releases).any { it.title.startsWith("To LOVE-Ru") })
        // With no favorites stored the favorites section is hidden.
        assertEquals(View.GONE, view(a, R.id.ll_recent_favorite).visibility) // no favorites
        val (player, ep) = tap(a, R.id.rcv_recent_releases, 0)
        // Episodes open in Web1Activity, the default player, carrying the episode path as the
        // anime's url.
        assertEquals(Web1Activity::class.java.name to "/sky-lantern-episode-4", player to ep.url)
        val (genres, g) = tap(a, R.id.rcv_genres, 0)
        assertEquals(GenresActivity::class.java.name to "/search-by-genre/action", genres to g.url)
    }

    @Test
    fun favoritesRowRestoredFromServerOnlyWhenNoneStored() {
        val first = main()
        // The first start finds no user data and no favorites, so the row stays empty.
        waitUntil { items(first, R.id.rcv_genres).isNotEmpty() } // its home found nothing to restore
        val id = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
        val server = """{"listAnimeFavorite":[{"title":"Harbor Cats","url":"/anime/harbor-cats"}],"watchedEpisodes":{}}"""
        // The user data is keyed by the device's ANDROID_ID; the count passed with it comes back
        // as KEY_TOTAL_EPI_WATCHED (9) once restored.
        StandIns.putUserData(id, server, 9)
        var a = again()
        waitUntil { items(a, R.id.rcv_recent_favorite).isNotEmpty() }
        assertEquals(View.VISIBLE, view(a, R.id.ll_recent_favorite).visibility)
        assertEquals(9, PrefsUtil.getInt(app, "KEY_TOTAL_EPI_WATCHED"))
        val (detail, fav) = tap(a, R.id.rcv_recent_favorite, 0)
        assertEquals(DetailActivity::class.java.name to "Harbor Cats", detail to fav.title)
        // New user data with another title and a count of 1: if the restore ran again, the row
        // would show Sky Lantern and the count would be 1.
        StandIns.putUserData(id, server.replace("Harbor Cats", "Sky Lantern"), 1)
        PrefsUtil.putString(app, "KEY_DB_ANIME_FAVORITE", "")
        // The stored favorites are empty while the activity is created, then filled before start,
        // so the Home tab opens with favorites present.
        val c = Robolectric.buildActivity(MainActivity::class.java, mainIntent).create() // finds nothing to post
        PrefsUtil.putString(app, "KEY_DB_ANIME_FAVORITE", server) // stored before the Home tab opens
        a = c.start().resume().visible().get()
        waitUntil { items(a, R.id.rcv_genres).isNotEmpty() }
        // Harbor Cats and 9 remain, showing that locally stored favorites block the restore.
        assertEquals(listOf("Harbor Cats"), items(a, R.id.rcv_recent_favorite).map { it.title })
        assertEquals(9, PrefsUtil.getInt(app, "KEY_TOTAL_EPI_WATCHED"))
    }

    @Test
    fun demoShowsTheTmdbListAndOpensTmdbDetail() {
        val a = main("DEMO")
        waitUntil { items(a, R.id.rcv_recent_releases).isNotEmpty() }
        assertEquals(listOf("Sky Lantern", "Harbor Cats"), items(a, R.id.rcv_recent_releases).map { it.title })
        assertEquals(View.GONE, view(a, R.id.ll_genres).visibility)
        val (detail, anime) = tap(a, R.id.rcv_recent_releases, 0)
        // A DEMO row carries its TMDB id and the "tv" media type instead of a site url.
        assertEquals(listOf(DetailTMDBActivity::class.java.name, "910001", "tv"), listOf(detail, anime.videoId, anime.mediaType))
    }
}
