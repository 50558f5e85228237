/*
 * Checks MainActivity as opened with the intent the splash builds, with app state reset by
 * freshStart before each test and preferences set beforehand to steer what it shows. Tab labels,
 * the NOTE and Notification dialogs, options-menu visibility, the rate dialog and the promo views
 * are read back through Robolectric shadows. Menu items are clicked, and the next started
 * activity's class or data is compared. The again helper relaunches with the last intent from
 * main, so a test can change preferences and reopen without changing the config status.
 */
package com.syrorel.animeonline0220825.activity

import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.freshStart
import com.syrorel.animeonline0220825.idle
import com.syrorel.animeonline0220825.launch
import com.syrorel.animeonline0220825.mainIntentFromSplash
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.utils.PrefsUtil
import com.syrorel.animeonline0220825.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandIns

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var app: android.app.Application
    private lateinit var mainIntent: Intent
    /**
     * Favorites JSON in its stored form; the first test expects this exact string to come back as
     * the data field of the posted user record.
     */
    private val favs = """{"listAnimeFavorite":[{"title":"Harbor Cats","url":"/anime/harbor-cats"}],"watchedEpisodes":{}}"""

    @Before
    fun setUp() {
        app = freshStart()
    }

    /** MainActivity as the splash opens it (the splash caches the config). */
    private fun main(status: String = "ONLINE"): MainActivity {
        // Kept in mainIntent so again can reopen with the same status; main has to run before
        // again in a test.
        mainIntent = mainIntentFromSplash(app, status)
        return again()
    }

    private fun again() = launch(MainActivity::class.java, mainIntent)

    private fun tabs(a: MainActivity) = a.findViewById<TabLayout>(R.id.tab_layout)!!.let { t -> (0 until t.tabCount).map { "${t.getTabAt(it)!!.text}" } }

    /**
     * Matches by title across every dialog shown so far in the test, so counts include dialogs
     * from earlier launches.
     */
    private fun dialogs(title: String) = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { "${shadowOf(it).title}" == title }

    /**
     * Builds an empty Menu from a PopupMenu and lets the activity inflate into it, so item
     * visibility can be read without a toolbar.
     */
    private fun menu(a: MainActivity): Menu = PopupMenu(a, a.window.decorView).menu.also { a.onCreateOptionsMenu(it) }

    private fun visible(m: Menu) = listOf(R.id.item_search, R.id.item_favorite, R.id.item_donate).map { m.findItem(it).isVisible }

    /**
     * Clicks the item and returns the class of the next started activity, or null if none was
     * started.
     */
    private fun opened(a: MainActivity, item: Int): String? {
        shadowOf(a).clickMenuItem(item)
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun opensFromSplashWithTabsNoticesAndPostsStoredFavorites() {
        PrefsUtil.putString(app, "KEY_DB_ANIME_FAVORITE", favs)
        val a = main()
        assertEquals(listOf("Home", "Sub", "Dub", "Cartoon"), tabs(a))
        assertEquals(1, dialogs("NOTE").size)
        val notice = dialogs("Notification").single()
        assertEquals("Welcome! New episodes every week.", "${shadowOf(notice).message}")
        // The notice's positive button opens a URL; idle runs the queued main-looper work before
        // the started intent is read.
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("https://thewatch.example/", shadowOf(app).nextStartedActivity.dataString)
        val id = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
        // The user data is posted in the background; this waits until a record exists under the
        // device's ANDROID_ID.
        waitUntil { StandIns.userData(id) != null }
        assertEquals(favs, JSONObject(StandIns.userData(id)!!).getString("data"))
        // GAID ends up stored equal to ANDROID_ID.
        assertEquals(id, PrefsUtil.getString(app, "GAID"))
        assertEquals(View.GONE, a.findViewById<View>(R.id.tvPromoFav)!!.visibility) // 0 episodes watched
    }

    @Test
    fun tabsAndMenuFollowCurrentAnimeEpisodesAndDemo() {
        PrefsUtil.putInt(app, "KEY_TOTAL_EPI_WATCHED", 5)
        var a = main()
        // With 5 episodes watched, search and favorite show but donate does not; with 6 below, all
        // three show, so the donate threshold lies between 5 and 6.
        assertEquals(listOf(true, true, false), visible(menu(a)))
        assertEquals(FavoriteActivity::class.java.name, opened(a, R.id.item_favorite))
        assertEquals(SearchActivity::class.java.name, opened(a, R.id.item_search))
        PrefsUtil.putInt(app, "KEY_TOTAL_EPI_WATCHED", 6)
        PrefsUtil.putString(app, "CURRENT_ANIME_WATCH", Gson().toJson(MyAnime("Sky Lantern", url = "/anime/sky-lantern")))
        // A stored CURRENT_ANIME_WATCH adds a Recent tab in front of the others on the next
        // launch.
        a = again()
        assertEquals(listOf("Recent", "Home", "Sub", "Dub", "Cartoon"), tabs(a))
        assertEquals(1, dialogs("NOTE").size) // first run only
        assertEquals(listOf(true, true, true), visible(menu(a)))
        assertEquals(DonateActivity::class.java.name, opened(a, R.id.item_donate))
        // With CURRENT_ANIME_WATCH empty and status DEMO, the Cartoon tab goes and all three menu
        // items are hidden.
        PrefsUtil.putString(app, "CURRENT_ANIME_WATCH", "")
        PrefsUtil.putBoolean(app, "SWITCH_SOURCE", false)
        a = main("DEMO")
        assertEquals(listOf("Home", "Sub", "Dub"), tabs(a))
        assertEquals(1, dialogs("NOTE").size)
        assertEquals(listOf(false, false, false), visible(menu(a)))
    }

    @Test
    fun rateDialogOnThirdAndEverySixthOpenUntilPutOffThriceThenMenuRateBringsItBack() {
        val shownAt = ArrayList<Int>()
        // Eighteen fresh creates, each destroyed afterwards, and every rate dialog shown is put
        // off with the negative button. It shows at opens 3, 6 and 12 but not at 18, so after the
        // third put-off it no longer appears by itself.
        for (open in 1..18) {
            val before = dialogs("Do you like this app?").size
            val c = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).create()
            dialogs("Do you like this app?").drop(before).forEach {
                shownAt += open
                it.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
                idle()
            }
            c.destroy()
        }
        assertEquals(listOf(3, 6, 12), shownAt)
        // Even after three put-offs, the Rate menu item brings the dialog back; its positive
        // button opens the store details URL for this package and sets SP_RATE.
        val a = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).create().get()
        val before = dialogs("Do you like this app?").size
        shadowOf(a).clickMenuItem(R.id.item_Rate)
        dialogs("Do you like this app?").drop(before).single().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
        assertEquals(true, PrefsUtil.getBoolean(app, "SP_RATE"))
    }

    @Test
    fun promoBannerAndTextOnlyPastTheConfigsEpisodeCount() {
        // 4 is one past the config's count of 3, so the promo text is VISIBLE. At exactly 3
        // further down it is GONE and the banner has no click listener, so the check is strictly
        // greater than.
        PrefsUtil.putInt(app, "KEY_TOTAL_EPI_WATCHED", 4) // config: num_of_episode 3
        var a = main()
        val text = a.findViewById<TextView>(R.id.tvPromoFav)!!
        assertEquals(View.VISIBLE, text.visibility)
        text.performClick()
        assertEquals("https://thewatch.example/app", shadowOf(app).nextStartedActivity.dataString)
        val banner = a.findViewById<ImageView>(R.id.imgBanner)!!
        // The banner image arrives asynchronously; the click waits until a drawable is set.
        waitUntil { banner.drawable != null } // the config's icon
        banner.performClick()
        assertEquals("https://thewatch.example/app", shadowOf(app).nextStartedActivity.dataString)
        PrefsUtil.putInt(app, "KEY_TOTAL_EPI_WATCHED", 3)
        a = again()
        assertEquals(View.GONE, a.findViewById<View>(R.id.tvPromoFav)!!.visibility)
        assertFalse(a.findViewById<View>(R.id.imgBanner)!!.hasOnClickListeners())
    }
}
