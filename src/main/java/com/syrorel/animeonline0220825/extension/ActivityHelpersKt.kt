/*
 * Launches screens and checks connectivity. An anime travels between screens as Gson JSON under
 * the "anime" extra: startAnimeActivity and startPlayerActivity write it, and getAnimeExtra reads
 * it back, so both sides must use the same key. checkNetworkOrPrompt builds on isNetworkAvailable.
 */
package com.syrorel.animeonline0220825.extension

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import com.google.gson.Gson
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.utils.DialogUtil
import com.syrorel.animeonline0220825.utils.PrefsUtil

/**
 * Expects an intent started by startAnimeActivity or startPlayerActivity, which store the object
 * as JSON under this key.
 */
fun Activity.getAnimeExtra(): MyAnime {
    return Gson().fromJson(intent.getStringExtra("anime"), MyAnime::class.java)
}

fun <T> startAnimeActivity(context: Context, activityClass: Class<T>, anime: MyAnime?) {
    val i = Intent(context, activityClass)

    val b = Bundle()
    // A null anime is written as the JSON text null.
    b.putString("anime", Gson().toJson(anime))
    i.putExtras(b)
    context.startActivity(i)
}

fun <T> startActivityAndFinish(activity: Activity, activityClass: Class<T>, bundle: Bundle?) {
    val intent = Intent(activity, activityClass)
    bundle?.let {
        intent.putExtras(it)
    }

    activity.startActivity(intent)
    // finish() runs right after startActivity, so Back from the new screen does not return to this
    // one.
    activity.finish()
}

fun openUrl(activity: Activity, url: String?) {
    // A failure to start the viewer, such as no app handling the URI, is printed and swallowed, so
    // the caller gets no signal.
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
/**
 * Returns true only on Android R or later, for a non-empty package name whose install source
 * lookup does not throw. Older versions, null or empty names and lookup errors all give false.
 */
fun checkInstallSource(context: Context, packageName:String?):Boolean{
    try {
        packageName?.let{ s ->
            if (s.isNotEmpty()){
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val installSourceInfo = context.packageManager.getInstallSourceInfo(s)
                    Log.e("lskjfs",installSourceInfo.toString())
                    return true

                }else{
                    Log.e("lskjfs","s")
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

fun Context?.isNetworkAvailable(): Boolean {
    val connectivityManager = this?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From Marshmallow on, the active network's capabilities decide: Wi-Fi, cellular or Ethernet
    // counts as available; a missing network or missing capabilities gives false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = connectivityManager.activeNetwork ?: return false
        val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
        return when {
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    } else {
        // Deprecated in API level 29
        val networkInfo = connectivityManager.activeNetworkInfo ?: return false
        // Older versions accept the same three kinds through the legacy network type.
        return when (networkInfo.type) {
            ConnectivityManager.TYPE_WIFI -> true
            ConnectivityManager.TYPE_MOBILE -> true
            ConnectivityManager.TYPE_ETHERNET -> true
            else -> false
        }
    }
}

fun <T, U> startPlayerActivity(context: Context, player1Activity: Class<T>, player2Activity: Class<U>, anime: MyAnime?){


    // An empty KEY_SELECT_PLAYER preference or the value "PLAYER1" picks the first player class;
    // any other stored value picks the second.
    val myIntent = if(PrefsUtil.getString(context,"KEY_SELECT_PLAYER").equals("")
        ||PrefsUtil.getString(context,"KEY_SELECT_PLAYER").equals("PLAYER1")){
        Intent(context,player1Activity)
    }else{
        Intent(context,player2Activity)
    }
    val b = Bundle()
    b.putString("anime", Gson().toJson(anime))
    myIntent.putExtras(b)
    context.startActivity(myIntent)
}

fun <T> startActivityWithExtras(context: Context, activityClass: Class<T>, bundle: Bundle? = null) {
    val intent = Intent(context, activityClass)

    bundle?.let {
        intent.putExtras(it)
    }
    context.startActivity(intent)
}

 /**
  * Shows the alert and returns false at once without waiting for the user, so callers should stop
  * their network work on false.
  */
 fun checkNetworkOrPrompt(activity: Activity?): Boolean {
    return if (activity.isNetworkAvailable()) {

        true
    } else {
        // Show a dialog that leads to the Wi-Fi settings
        val positiveButtonText = "Setting"
        val onPositiveButtonClickListener = DialogInterface.OnClickListener { di, i ->
            openWifiSettings(activity)
        }
        DialogUtil.showAlert(activity, "Network is not available!", "No Internet Connection", positiveButtonText, onPositiveButtonClickListener)
        false
    }
}

private fun openWifiSettings(activity: Activity?) {
    activity?.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
}
