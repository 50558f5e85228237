/*
 * Reads the device's Android ID from secure settings, and checks anime titles against a fixed
 * blocklist.
 */
package com.syrorel.animeonline0220825.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

class DeviceIdUtil {
    companion object DeviceIdCompanion {
        @SuppressLint("HardwareIds")
        fun getAndroidId(applicationContext: Context): String {
            return Settings.Secure.getString(applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID)
        }

        /**
         * The match is a case-insensitive substring test, so "to love-ru darkness" returns false.
         * An empty title returns true, because neither blocked name is contained in it.
         */
        fun isAllowedTitle(title: String): Boolean {
            val titleBlocked = listOf("1+2=Paradise", "To LOVE-Ru")
            // a title containing any blocked name is not allowed
            for (t in titleBlocked) {
                if (title.lowercase().contains(t.lowercase())) {
                    return false
                }
            }

            // return true if no blocked name matched
            return true
        }

    }
}
