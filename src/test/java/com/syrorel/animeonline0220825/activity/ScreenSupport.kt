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
import com.syrorel.animeonline0220825.waitUntil
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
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

/**
 * Opens a player with every host unreachable, as on a device gone offline (connections go to a closed local port):
 * it shows an error and stays open.
 */
fun offlinePlayerShowsAnError(open: () -> Activity) {
    val default = ProxySelector.getDefault()
    ProxySelector.setDefault(object : ProxySelector() {
        override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 9)))
        override fun connectFailed(uri: URI, sa: SocketAddress, e: IOException) {}
    })
    try {
        val a = open()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Video is not available!" to false, ShadowToast.getTextOfLatestToast() to a.isFinishing)
    } finally {
        ProxySelector.setDefault(default)
    }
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
