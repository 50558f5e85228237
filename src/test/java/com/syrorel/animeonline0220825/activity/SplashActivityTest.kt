/*
 * Runs the launcher activity against a configured server status and checks what it stores and
 * where it routes. Each test starts from freshStart and reads the device's ANDROID_ID, which keys
 * the user record kept by StandIns. splash configures that status, launches from the package's
 * launch intent and waits until the activity's lifecycle coroutines have all finished before
 * anything is asserted. Routing is read from the started intents through next, which returns the
 * latest first and null once none are left.
 */
package com.syrorel.animeonline0220825.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.syrorel.animeonline0220825.anime
import com.syrorel.animeonline0220825.freshStart
import com.syrorel.animeonline0220825.gogo.activity.GogoMainActivity
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.utils.PrefsUtil
import com.syrorel.animeonline0220825.waitUntil
import kotlinx.coroutines.job
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.StandIns

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var app: android.app.Application
    private lateinit var id: String
    /**
     * Favorites JSON in its stored form, seeded remotely or locally and compared verbatim.
     */
    private val favs = """{"listAnimeFavorite":[{"title":"Harbor Cats","url":"/anime/harbor-cats"}],"watchedEpisodes":{}}"""

    @Before
    fun setUp() {
        app = freshStart()
        // User records are keyed by this id, both when seeding with putUserData and when reading
        // with userData.
        id = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /** Launches the launcher activity as the host does and runs it until its coroutine is done. */
    private fun splash(status: String, theWatch: Boolean = false, extras: Intent.() -> Unit = {}): SplashActivity {
        StandIns.configure(status, theWatch)
        // The extras lambda lets a test add intent extras to the launch intent before the activity
        // is built.
        val i = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
        val s = Robolectric.buildActivity(SplashActivity::class.java, i).setup().get()
        // Waits on the children of the lifecycle scope's Job, so routing done at the end of the
        // coroutine has happened by the time this returns.
        waitUntil { s.lifecycleScope.coroutineContext.job.children.none() }
        return s
    }

    private fun next() = shadowOf(app).nextStartedActivity

    @Test
    fun restoresUserDataCachesConfigAndOpensMain() {
        // Seeds a remote record with the favorites and 40 episodes; the splash copies both into
        // preferences and caches the config under CONFIG.
        StandIns.putUserData(id, favs, 40)
        val s = splash("ONLINE")
        assertEquals(favs, PrefsUtil.getString(app, "KEY_DB_ANIME_FAVORITE"))
        assertEquals(40, PrefsUtil.getInt(app, "KEY_TOTAL_EPI_WATCHED"))
        assertEquals("ONLINE", JSONObject(PrefsUtil.getString(app, "CONFIG")).getJSONObject("config_app").getString("app_status2"))
        assertEquals(MainActivity::class.java.name, next().component!!.className) // 40 > 35 episodes
        assertEquals(true, s.isFinishing)
    }

    @Test
    fun routesByEpisodesTimeTheWatchAndDemoKeepingLocalFavorites() {
        StandIns.putUserData(id, "{}", 99) // never read: favorites are stored locally
        // Each case holds episodes watched, TOTAL_TIME, the theWatch flag and the status. Only 35
        // episodes with 1000 total time, theWatch off and ONLINE goes to GogoMainActivity. 36
        // episodes, 1001 time, theWatch on or DEMO each route to MainActivity, so both limits are
        // inclusive.
        for ((case, expected) in listOf(
            arrayOf<Any>(35, 1000L, false, "ONLINE") to GogoMainActivity::class.java,
            arrayOf<Any>(36, 1000L, false, "ONLINE") to MainActivity::class.java,
            arrayOf<Any>(35, 1001L, false, "ONLINE") to MainActivity::class.java,
            arrayOf<Any>(0, 0L, true, "ONLINE") to MainActivity::class.java,
            arrayOf<Any>(0, 0L, false, "DEMO") to MainActivity::class.java,
        )) {
            // Local favorites are reset before every case and must still match afterwards, so the
            // seeded remote record never overwrites them.
            PrefsUtil.putString(app, "KEY_DB_ANIME_FAVORITE", favs)
            PrefsUtil.putInt(app, "KEY_TOTAL_EPI_WATCHED", case[0] as Int)
            PrefsUtil.putLong(app, "TOTAL_TIME", case[1] as Long)
            splash(case[3] as String, case[2] as Boolean)
            // The case values form the assertion message, so a failing row can be told apart.
            assertEquals(case.toList().toString(), expected.name, next().component!!.className)
            assertEquals(favs, PrefsUtil.getString(app, "KEY_DB_ANIME_FAVORITE"))
        }
    }

    @Test
    fun usesCachedConfigWhenServerGivesNoneAndStaysWithNeither() {
        // With status NONE and no cached config yet, the splash stays open, starts nothing and
        // shows no dialog.
        val first = splash("NONE")
        assertFalse(first.isFinishing)
        assertNull(next())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        splash("ONLINE", theWatch = true)
        assertEquals(MainActivity::class.java.name, next().component!!.className)
        // The second launch cached a config, so a later NONE falls back to it, routes to
        // MainActivity and finishes.
        val third = splash("NONE") // cached config (app_thewatch true) routes the same way
        assertEquals(MainActivity::class.java.name, next().component!!.className)
        assertEquals(true, third.isFinishing)
    }

    @Test
    fun updatePushesLocalFavoritesAndItsButtonOpensTheInfoUrl() {
        PrefsUtil.putString(app, "KEY_DB_ANIME_FAVORITE", favs)
        PrefsUtil.putInt(app, "KEY_TOTAL_EPI_WATCHED", 7)
        // UPDATE makes the splash push the local favorites and episode count to the user record,
        // then show the update dialog instead of routing.
        val s = splash("UPDATE")
        val stored = JSONObject(StandIns.userData(id)!!)
        assertEquals(favs to 7, stored.getString("data") to stored.getInt("total_epi_watched"))
        val d = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Update available", shadowOf(d).title)
        assertFalse(s.isFinishing)
        assertNull(next())
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the main-looper work queued by the click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val open = next()
        assertEquals(Intent.ACTION_VIEW to "https://thewatch.example/app", open.action to open.dataString)
    }

    @Test
    fun notificationExtrasOpenUrlAndDetailExceptInDemo() {
        val anime = Gson().toJson(MyAnime(title = "Harbor Cats", url = "/anime/harbor-cats"))
        // Extras as a notification tap carries them: a URL and the anime as Gson JSON.
        val extras: Intent.() -> Unit = {
            putExtra("OneSignalUrl", "https://thewatch.example/news")
            putExtra("OneSignalAnime", anime)
        }
        splash("ONLINE", true, extras)
        // Collects every started intent until next gives null; destructuring needs at least three,
        // taken in start order: MainActivity, the URL view, then DetailActivity.
        val (main, url, detail) = generateSequence { next() }.toList().reversed() // next() gives the latest first
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("https://thewatch.example/news", url.dataString)
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals("Harbor Cats", detail.anime().title)
        // Under DEMO the same extras are ignored and only MainActivity is started; the next call
        // then gives null.
        splash("DEMO", false, extras)
        assertEquals(MainActivity::class.java.name, next().component!!.className)
        assertNull(next())
    }

    @Test
    fun offlineShowsTheNetworkDialogWhoseButtonOpensWifiSettings() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A network whose only transport is Bluetooth counts as no network, so this launch shows
        // the network dialog.
        val bluetooth = ShadowNetworkCapabilities.newInstance()
        shadowOf(bluetooth).addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, bluetooth) // only Wi-Fi, cellular, Ethernet count
        splash("ONLINE")
        assertEquals("Network is not available!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // With the default network also inactive, the dialog message reads No Internet Connection;
        // its positive button opens Wi-Fi settings, nothing else starts, and the splash stays
        // open.
        shadowOf(cm).setDefaultNetworkActive(false)
        val s = splash("ONLINE")
        val d = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("No Internet Connection", shadowOf(d).message)
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next().action)
        assertNull(next())
        assertFalse(s.isFinishing)
    }
}
