package com.syrorel.animeonline0220825

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.syrorel.animeonline0220825.activity.SplashActivity
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.MyAnime
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.syrorel.animeonline0220825.model.GogoDBAnimeFavorite
import com.syrorel.animeonline0220825.model.DBAnimeFavorite
import com.syrorel.animeonline0220825.utils.InterstitialAdsUtil
import com.syrorel.animeonline0220825.utils.PrefsUtil
import standin.Host
import standin.StandIns
import java.time.Duration

/** Runs the main looper until [done] holds (the app loads on Dispatchers.IO against the stand-ins); fails after [timeoutMs]. */
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
        Thread.sleep(50)
    }
}

/** Stand-ins up; user data, prefs, both favorite stores and the interstitial singleton emptied. */
fun freshStart(): Application {
    val app = Host.start()
    StandIns.resetUserData()
    PrefsUtil.clear()
    DBAnimeFavorite.clear()
    GogoDBAnimeFavorite.clear()
    InterstitialAdsUtil.release()
    return app
}

/** The intent SplashActivity opens MainActivity with, the config served with [status] and app_thewatch on. */
fun mainIntentFromSplash(app: Application, status: String): Intent {
    StandIns.configure(status, true)
    val s = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    waitUntil { s.isFinishing }
    return shadowOf(app).nextStartedActivity
}

/** The application Robolectric created for the test. */
val app: Application get() = RuntimeEnvironment.getApplication()

/** Caches the served config as the splash does. */
fun cacheConfig() = PrefsUtil.putString(app, "CONFIG",
    RemoteDataLoader.fetchJson("https://config-host.example/athewatch/com_syrorel_animeonline0220825.json").toString())

fun <T : Activity> launch(c: Class<T>, i: Intent? = null): T = Robolectric.buildActivity(c, i).setup().get()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Lets a second of the looper's clock pass: layout passes and smooth scrolls run on it. */
fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

/** The anime a list's adapter holds. */
@Suppress("UNCHECKED_CAST")
fun items(rv: RecyclerView): List<MyAnime> =
    rv.adapter!!.javaClass.getDeclaredField("listAnime").apply { isAccessible = true }.get(rv.adapter) as List<MyAnime>

fun titles(rv: RecyclerView) = items(rv).map { it.title }

fun tap(rv: RecyclerView, position: Int) {
    rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1000, 5000)
    rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** The list's end reached: the scroll listener hears the scroll stop with nothing more below. */
fun scrollToEnd(rv: RecyclerView) {
    rv.smoothScrollBy(0, 100_000)
    frames()
    waitUntil { rv.scrollState == RecyclerView.SCROLL_STATE_IDLE }
}

/** The user's pull on the refresh layout: its spinner shows, then the listener hears it. */
fun pull(s: SwipeRefreshLayout) {
    s.isRefreshing = true
    (SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        .apply { isAccessible = true }.get(s) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** The list scrolled to its end, and the scroll stopping there [times] times in quick succession, before any load lands. */
@Suppress("UNCHECKED_CAST")
fun stopsAtEnd(rv: RecyclerView, times: Int) {
    rv.scrollBy(0, 100_000)
    repeat(times) {
        (RecyclerView::class.java.getDeclaredField("mScrollListeners").apply { isAccessible = true }.get(rv) as List<RecyclerView.OnScrollListener>)
            .forEach { it.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE) }
    }
}

/** The anime an intent carries, as the app's startAnimeActivity puts it. */
fun Intent.anime(): MyAnime = Gson().fromJson(getStringExtra("anime"), MyAnime::class.java)
