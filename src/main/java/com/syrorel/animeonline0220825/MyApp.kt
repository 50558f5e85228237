package com.syrorel.animeonline0220825

import android.app.Application
import android.content.Context
import com.syrorel.animeonline0220825.model.config.ConfigData
import com.syrorel.animeonline0220825.model.config.data.ConfigApp
import com.syrorel.animeonline0220825.utils.PrefsUtil

class MyApp : Application() {
    companion object {
        /** The config SplashActivity cached under "CONFIG"; an empty one when none is cached. */
        fun getConfigData(context: Context?): ConfigData {
            return PrefsUtil.getObject(context, "CONFIG", ConfigData::class.java) ?: ConfigData()
        }

        /** DEMO config: TMDB lists are shown instead of the sites. */
        fun isTmdbEnabled(context: Context?): Boolean {
            return getConfigData(context).configApp.appStatus == ConfigApp.AppStatus.DEMO
        }
    }
}
