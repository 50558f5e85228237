package com.syrorel.animeonline0220825.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.cacheConfig
import com.syrorel.animeonline0220825.freshStart
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandIns

/** Stand-ins up, stores empty, and the config cached under "CONFIG" as SplashActivity caches it. */
fun freshDevice(): Application {
    val app = freshStart()
    StandIns.configure("ONLINE", true)
    cacheConfig()
    return app
}

/** The intent the app's own code starts from an activity (e.g. startAnimeActivity). */
fun started(start: (Activity) -> Unit): Intent {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    start(host)
    return shadowOf(host).nextStartedActivity
}

fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

fun Activity.text(id: Int): String = v<TextView>(id).text.toString()

/** The rows of a list as shown (all laid out). */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 20000)
    return (0 until childCount).map { getChildAt(it) }
}

fun RecyclerView.titles(): List<String> = rows().map { it.findViewById<TextView>(R.id.tvTitle)!!.text.toString() }

fun drawableId(v: ImageView?): Int = shadowOf(v!!.drawable).createdFromResId
