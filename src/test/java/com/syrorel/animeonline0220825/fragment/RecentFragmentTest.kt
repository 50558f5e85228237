/*
 * Robolectric tests for RecentFragment, the first tab of MainActivity, which shows the anime last
 * opened from DetailActivity. The test starts at SplashActivity, keeps the main intent it sends,
 * opens a detail screen through startAnimeActivity and plays an episode there. MainActivity is
 * then reopened with that intent to check the watched marks, the player radio buttons and
 * KEY_TOTAL_EPI_WATCHED, which counts each episode only on its first play. A second reopening
 * shows that the watched marks and the chosen player persist.
 */
package com.syrorel.animeonline0220825.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.activity.DetailActivity
import com.syrorel.animeonline0220825.activity.MainActivity
import com.syrorel.animeonline0220825.activity.SplashActivity
import com.syrorel.animeonline0220825.activity.Web1Activity
import com.syrorel.animeonline0220825.activity.Web2Activity
import com.syrorel.animeonline0220825.anime
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.freshStart
import com.syrorel.animeonline0220825.items
import com.syrorel.animeonline0220825.launch
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.utils.PrefsUtil
import com.syrorel.animeonline0220825.waitUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns

@RunWith(RobolectricTestRunner::class)
class RecentFragmentTest {
    private lateinit var app: android.app.Application

    @Before
    fun setUp() {
        app = freshStart()
        StandIns.configure("ONLINE", true)
    }

    /** Taps an episode; returns the player opened and the episode it was given. */
    private fun tap(rv: RecyclerView, pos: Int): Pair<String, String> {
        // Rows off screen have no view holder; scrolling and advancing the looper 20 ms per round
        // lets the row be bound before the click.
        rv.scrollToPosition(pos)
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); rv.findViewHolderForAdapterPosition(pos) != null }
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val i = shadowOf(app).nextStartedActivity
        return i.component!!.className to i.anime().url
    }

    /** MainActivity opened again; the Recent tab's view. */
    private fun recent(mainIntent: Intent): View {
        // Each call relaunches MainActivity and checks that Recent is the first tab and is
        // selected on opening.
        val a = launch(MainActivity::class.java, mainIntent)
        val t = a.findViewById<TabLayout>(R.id.tab_layout)!!
        assertEquals("Recent" to 0, t.getTabAt(0)!!.text to t.selectedTabPosition)
        return a.supportFragmentManager.fragments.filterIsInstance<RecentFragment>().single().requireView()
    }

    /**
     * Waits until all four episodes are listed, so positions below refer to loaded rows.
     */
    private fun list(v: View) = v.findViewById<RecyclerView>(R.id.recycler_view)!!.also { rv -> waitUntil { items(rv).size == 4 } }

    private fun watched() = PrefsUtil.getInt(app, "KEY_TOTAL_EPI_WATCHED")

    @Test
    fun showsTheAnimeLastOpenedFromDetailAndPlaysEpisodesWithTheKeptPlayer() {
        val s = launch(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        waitUntil { s.isFinishing }
        // The intent SplashActivity starts is kept and reused for every MainActivity launch below.
        val mainIntent = shadowOf(app).nextStartedActivity
        startAnimeActivity(s, DetailActivity::class.java, MyAnime("Sky Lantern", url = "/anime/sky-lantern"))
        val detail = launch(DetailActivity::class.java, shadowOf(app).nextStartedActivity)
        // Episodes are listed newest first, so position 3 of 4 is episode 1, which plays in
        // Web1Activity.
        assertEquals(Web1Activity::class.java.name to "/sky-lantern-episode-1", tap(list(detail.window.decorView), 3))

        var a = recent(mainIntent)
        var rv = list(a)
        assertEquals("Sky Lantern", a.findViewById<TextView>(R.id.tvSum)!!.text.toString())
        // Only the episode played from detail, at position 3, is marked watched.
        assertEquals(listOf(false, false, false, true), items(rv).map { it.isWatched })
        assertEquals(true, a.findViewById<RadioButton>(R.id.rb_player1)!!.isChecked)
        assertEquals(Web1Activity::class.java.name to "/sky-lantern-episode-2", tap(rv, 2))
        // Episode 1 from detail counted 1, and episode 2 makes 2.
        assertEquals(2, watched())
        assertEquals(Web1Activity::class.java.name to "/sky-lantern-episode-2", tap(rv, 2))
        assertEquals(2, watched()) // a second watch is not counted
        // Choosing player 2 makes the next tap open Web2Activity; position 0 is episode 4, a new
        // episode, so the count reaches 3.
        a.findViewById<RadioButton>(R.id.rb_player2)!!.performClick()
        assertEquals(Web2Activity::class.java.name to "/sky-lantern-episode-4", tap(rv, 0))
        assertEquals(3, watched())

        a = recent(mainIntent)
        rv = list(a)
        // Positions 0, 2 and 3 (episodes 4, 2 and 1) are now watched.
        assertEquals(listOf(true, false, true, true), items(rv).map { it.isWatched })
        assertEquals(true, a.findViewById<RadioButton>(R.id.rb_player2)!!.isChecked)
        // The radio choice is stored under the same key and value that Web2ActivityTest sets up.
        assertEquals("PLAYER2", PrefsUtil.getString(app, "KEY_SELECT_PLAYER"))
    }
}
