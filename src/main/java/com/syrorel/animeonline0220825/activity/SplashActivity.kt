/*
 * Acts as the app's entry screen. After a network check passes, it runs one coroutine in fixed
 * order: restore favorites from the server when none are stored locally, then load the remote
 * config (or the cached copy), then route by the config's app status. Each IO call is awaited
 * before the next step starts, so the restore always finishes before the config is read. PrefsUtil
 * keys hold the state shared with other screens: favorites, episode count, total time and the
 * cached config. openUpdateLink is only reached from the update dialog's button.
 */
package com.syrorel.animeonline0220825.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.extension.checkNetworkOrPrompt
import com.syrorel.animeonline0220825.extension.openUrl
import com.syrorel.animeonline0220825.extension.startActivityAndFinish
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.gogo.activity.GogoMainActivity
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.model.config.ConfigData
import com.syrorel.animeonline0220825.model.config.data.ConfigApp
import com.syrorel.animeonline0220825.utils.DeviceIdUtil
import com.syrorel.animeonline0220825.utils.DialogUtil
import com.syrorel.animeonline0220825.utils.InterstitialAdsUtil
import com.syrorel.animeonline0220825.utils.PrefsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The lint check for custom splash activities is suppressed because this activity draws its own
 * splash layout.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        // When the check returns false, onCreate does nothing more, so the activity stays on the
        // splash layout with no navigation.
        if (checkNetworkOrPrompt(this)) {
            // The coroutine is bound to the activity lifecycle and runs on the main thread;
            // network calls move to Dispatchers.IO through async and are awaited right away.
            lifecycleScope.launch {
                // No local favorites yet: try to restore them from the server
                if (PrefsUtil.getString(this@SplashActivity, "KEY_DB_ANIME_FAVORITE")
                        .isEmpty()
                ) {
                    val deviceId = DeviceIdUtil.getAndroidId(this@SplashActivity)
                    val userData = async(Dispatchers.IO) {
                        RemoteDataLoader.getUserData(deviceId)
                    }
                    // Awaiting the same Deferred several times returns the one stored result; it
                    // does not fetch again.
                    Log.e("HOMEFRAGMENT", "getFavorites: ${userData.await()}")

                    // A null or empty response skips the restore and leaves local favorites empty.
                    if (!userData.await().isNullOrEmpty()) {
                        try {
                            val response = userData.await()
                            // Malformed JSON or a missing key throws here or below, and the catch
                            // handles it.
                            val jsondb = JSONObject(response)

                            if (jsondb.getInt("success") == 1) {
                                Log.e("splashActivity", "jsondb: ")
                                // Favorites are saved before total_epi_watched is read, so a
                                // response without that key still stores the favorites but not the
                                // count.
                                PrefsUtil.putString(
                                    this@SplashActivity, "KEY_DB_ANIME_FAVORITE",
                                    jsondb.getString("data")
                                )
                                PrefsUtil.putInt(
                                    this@SplashActivity, "KEY_TOTAL_EPI_WATCHED",
                                    jsondb.getInt("total_epi_watched")
                                )
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            // The failure is reported to Crashlytics and the flow goes on to load
                            // the config.
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                    }
                }

                // The file name comes from the package name with dots replaced by underscores; for
                // example, a.b.c becomes a_b_c.json.
                val link =
                    "https://config-host.example/athewatch/" + packageName.replace(
                        ".",
                        "_"
                    ) + ".json"
                val jsonConfig = async(Dispatchers.IO) {
                    RemoteDataLoader.fetchJson(link)
                }
                // A null result is treated as a failed fetch.
                var config: JSONObject? = jsonConfig.await()

                // Fall back to the last cached config
                if (config == null) {
                    // The cached config is used only when the stored string is non-empty.
                    if (PrefsUtil.getString(this@SplashActivity, "CONFIG").length > 0)
                        config = JSONObject(
                            PrefsUtil.getString(
                                this@SplashActivity,
                                "CONFIG"
                            )
                        )
                }

                if (config == null) {
                    // With neither a fresh nor a cached config, the coroutine ends and the user
                    // stays on the splash screen.
                    return@launch
                } else {
                    Log.e("splashActivity", "jsonConfig: ")
                    // The config is cached again on every successful load, so the next offline or
                    // failed fetch can fall back to it.
                    PrefsUtil.putString(
                        this@SplashActivity,
                        "CONFIG",
                        config.toString()
                    )

                    // Gson maps the JSON into ConfigData; only configApp fields are used below to
                    // choose the route.
                    val data = Gson().fromJson<ConfigData>(
                        config.toString(),
                        ConfigData::class.java
                    )
                    // Ads are initialized before any branch navigates away.
                    InterstitialAdsUtil.getInstance().init(this@SplashActivity)

                    // In UPDATE mode, the local favorites and episode count are first sent to the
                    // server under the device id. A later launch with empty local favorites can
                    // then fetch them back through the restore block above.
                    if (data.configApp.appStatus == ConfigApp.AppStatus.UPDATE) {
                        if (PrefsUtil.getString(
                                this@SplashActivity,
                                "KEY_DB_ANIME_FAVORITE"
                            ).isNotEmpty()
                        ) {
                            val deviceId = DeviceIdUtil.getAndroidId(this@SplashActivity)
                            // Awaiting the post means the update dialog appears only after the
                            // upload has finished.
                            async(Dispatchers.IO) {
                                RemoteDataLoader.postUserData(
                                    deviceId,
                                    PrefsUtil.getString(
                                        this@SplashActivity,
                                        "KEY_DB_ANIME_FAVORITE"
                                    ),
                                    PrefsUtil.getInt(
                                        this@SplashActivity,
                                        "KEY_TOTAL_EPI_WATCHED"
                                    )
                                )
                            }.await()
                        }

                        // This branch does not navigate; the dialog's positive button runs
                        // openUpdateLink.
                        DialogUtil.showAlert(
                            context = this@SplashActivity,
                            title = data.configApp.appInfoTitle,
                            messsage = data.configApp.appInfoDesc,
                            positiveButtonText = "Update",
                            listener = { di, i -> openUpdateLink(this@SplashActivity, data, di, i) }
                        )
                    } else if (data.configApp.appStatus == ConfigApp.AppStatus.DEMO) {
                        // DEMO always opens MainActivity and skips the notification redirects
                        // below.
                        startActivityAndFinish(
                            this@SplashActivity, MainActivity::class.java, Bundle()
                        )
                    } else {
                        Log.e(
                            "sjfsd", "time: ${PrefsUtil.getLong(
                                this@SplashActivity, "TOTAL_TIME"
                            )} - epi:  ${
                                PrefsUtil.getInt(
                                    this@SplashActivity,
                                    "KEY_TOTAL_EPI_WATCHED"
                                )
                            }"
                        )
                        // GogoMainActivity is chosen only when all three conditions hold. For
                        // example, 20 episodes, a total time of 500 and appTheWatch false lead to
                        // GogoMainActivity, while 36 episodes or a total time of 1001 lead to
                        // MainActivity.
                        if (PrefsUtil.getInt(
                                this@SplashActivity,
                                "KEY_TOTAL_EPI_WATCHED"
                            ) <= 35 && PrefsUtil.getLong(
                                this@SplashActivity, "TOTAL_TIME"
                            ) <= 1000L && !data.configApp.appTheWatch
                        ) {
                            startActivityAndFinish(
                                this@SplashActivity, GogoMainActivity::class.java, Bundle()
                            )
                        } else {
                            startActivityAndFinish(
                                this@SplashActivity, MainActivity::class.java, Bundle()
                            )
                        }
                        // startActivityAndFinish does not stop this code, so these notification
                        // extras are still read afterward and open their screen on top of the one
                        // just started.
                        val urlRedirect = intent.getStringExtra("OneSignalUrl")
                        if (urlRedirect != null && urlRedirect.isNotEmpty()) {
                            openUrl(this@SplashActivity, urlRedirect)
                        }
                        val animeRedirect = intent.getStringExtra("OneSignalAnime")
                        if (animeRedirect != null && animeRedirect.isNotEmpty()) {
                            // The extra is parsed as MyAnime JSON and opened in DetailActivity.
                            Gson().fromJson(animeRedirect, MyAnime::class.java).let {
                                startAnimeActivity(
                                    this@SplashActivity, DetailActivity::class.java, it
                                )
                            }
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the update dialog's click by opening configApp.appInfoUrl, then dismissing the
     * dialog.
     */
    private fun openUpdateLink(
        activity: SplashActivity,
        data: ConfigData,
        di: DialogInterface,
        i: Int
    ) {
        openUrl(activity, data.configApp.appInfoUrl)
        di.dismiss()
    }
}
