package com.syrorel.animeonline0220825.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.activity.DetailActivity
import com.syrorel.animeonline0220825.activity.MainActivity
import com.syrorel.animeonline0220825.activity.SplashActivity
import com.syrorel.animeonline0220825.activity.Web1Activity
import com.syrorel.animeonline0220825.activity.Web2Activity
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.model.DBAnimeFavorite
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.utils.InterstitialAdsUtil
import com.syrorel.animeonline0220825.utils.PrefsUtil
import com.syrorel.animeonline0220825.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Host
import standin.StandIns
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RecentFragmentTest {
    private lateinit var app: android.app.Application

    @Before
    fun setUp() {
        app = Host.start()
        StandIns.configure("ONLINE", true)
        StandIns.resetUserData()
        PrefsUtil.clear()
        DBAnimeFavorite.clear()
        InterstitialAdsUtil.release()
    }

    @Suppress("UNCHECKED_CAST")
    private fun episodes(rv: RecyclerView) =
        rv.adapter!!.javaClass.getDeclaredField("listAnime").apply { isAccessible = true }.get(rv.adapter) as List<MyAnime>

    /** Taps an episode; returns the player opened and the episode it was given. */
    private fun tap(rv: RecyclerView, pos: Int): Pair<String, String> {
        rv.scrollToPosition(pos)
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); rv.findViewHolderForAdapterPosition(pos) != null }
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val i = shadowOf(app).nextStartedActivity
        return i.component!!.className to Gson().fromJson(i.getStringExtra("anime"), MyAnime::class.java).url
    }

    /** MainActivity opened again; the Recent tab's view. */
    private fun recent(mainIntent: Intent): View {
        val a = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        val t = a.findViewById<TabLayout>(R.id.tab_layout)!!
        assertEquals("Recent" to 0, t.getTabAt(0)!!.text to t.selectedTabPosition)
        return a.supportFragmentManager.fragments.filterIsInstance<RecentFragment>().single().requireView()
    }

    private fun list(v: View) = v.findViewById<RecyclerView>(R.id.recycler_view)!!.also { rv -> waitUntil { episodes(rv).size == 4 } }

    private fun watched() = PrefsUtil.getInt2(app, "KEY_TOTAL_EPI_WATCHED")

    @Test
    fun showsTheAnimeLastOpenedFromDetailAndPlaysEpisodesWithTheKeptPlayer() {
        val s = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        waitUntil { s.isFinishing }
        val mainIntent = shadowOf(app).nextStartedActivity
        startAnimeActivity(s, DetailActivity::class.java, MyAnime("Sky Lantern", url = "/anime/sky-lantern"))
        val detail = Robolectric.buildActivity(DetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(Web1Activity::class.java.name to "/sky-lantern-episode-1", tap(list(detail.window.decorView), 3))

        var a = recent(mainIntent)
        var rv = list(a)
        assertEquals("Sky Lantern", a.findViewById<TextView>(R.id.tvSum)!!.text.toString())
        assertEquals(listOf(false, false, false, true), episodes(rv).map { it.isWatched })
        assertEquals(true, a.findViewById<RadioButton>(R.id.rb_player1)!!.isChecked)
        assertEquals(Web1Activity::class.java.name to "/sky-lantern-episode-2", tap(rv, 2))
        assertEquals(2, watched())
        assertEquals(Web1Activity::class.java.name to "/sky-lantern-episode-2", tap(rv, 2))
        assertEquals(2, watched()) // a second watch is not counted
        a.findViewById<RadioButton>(R.id.rb_player2)!!.performClick()
        assertEquals(Web2Activity::class.java.name to "/sky-lantern-episode-4", tap(rv, 0))
        assertEquals(3, watched())

        a = recent(mainIntent)
        rv = list(a)
        assertEquals(listOf(true, false, true, true), episodes(rv).map { it.isWatched })
        assertEquals(true, a.findViewById<RadioButton>(R.id.rb_player2)!!.isChecked)
        assertEquals("PLAYER2", PrefsUtil.getString2(app, "KEY_SELECT_PLAYER"))
    }
}
