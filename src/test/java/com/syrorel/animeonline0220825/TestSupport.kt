package com.syrorel.animeonline0220825

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.syrorel.animeonline0220825.activity.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandIns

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

/** The intent SplashActivity opens MainActivity with, the config served with [status] and app_thewatch on. */
fun mainIntentFromSplash(app: Application, status: String): Intent {
    StandIns.configure(status, true)
    val s = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    waitUntil { s.isFinishing }
    return shadowOf(app).nextStartedActivity
}
