/*
 * Wraps a single SharedPreferences file named "pref_" plus the package name, and caches it in the
 * companion after first use. Getters return fixed defaults for missing keys: an empty string, 0,
 * false or null. Writes use apply, which updates memory at once and saves to disk in the
 * background. clear drops the cache so the next access opens the file again.
 */
package com.syrorel.animeonline0220825.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class PrefsUtil {
    companion object PrefsCompanion {
        private var preferences: SharedPreferences? = null

        private fun getPrefs(ctx: Context?): SharedPreferences {
            // Only the first context passed in builds the cache; later contexts are ignored until
            // clear is called.
            if (preferences == null) preferences =
                ctx?.getSharedPreferences("pref_" + ctx.packageName, Context.MODE_PRIVATE)
            return preferences!!
        }

        fun getString(ctx: Context, key: String): String {
            return getPrefs(ctx).getString(key, "") ?: ""
        }

        /**
         * Get Any Object type in Shared Preference
         */
        fun <T> getObject(ctx: Context?, key: String, clazz: Class<T>): T? {
            // The object is stored as a JSON string. A missing or blank value gives null;
            // otherwise Gson decodes it into clazz.
            val json: String? = getPrefs(ctx).getString(key, null)
            if (json.isNullOrBlank()) {
                return null
            }
            return Gson().fromJson(json, clazz)
        }

        fun putLong(ctx: Context, key: String, value: Long) {
            getPrefs(ctx).edit().putLong(key, value).apply()
        }

        fun getInt(ctx: Context, key: String): Int {
            return getPrefs(ctx).getInt(key, 0)
        }

        fun getBoolean(ctx: Context, key: String): Boolean {
            return getPrefs(ctx).getBoolean(key, false)
        }

        fun putString(ctx: Context, key: String, value: String?) {
            getPrefs(ctx).edit().putString(key, value).apply()
        }

        fun getLong(ctx: Context, key: String): Long {
            return getPrefs(ctx).getLong(key, 0)
        }

        fun putInt(ctx: Context, key: String, value: Int) {
            // apply updates the in-memory map immediately, so a getInt right after sees the new
            // value. The read-then-increment counters in the ad and dialog code depend on this.
            getPrefs(ctx).edit().putInt(key, value).apply()
        }

        fun putBoolean(ctx: Context, key: String, value: Boolean) {
            val editor = getPrefs(ctx).edit()
            editor.putBoolean(key, value)
            editor.apply()
        }

        /**
         * Drops the cached preferences instance
         */
        fun clear() {
            // The next getter or setter reopens the file using whatever context it receives.
            preferences = null
        }

    }
}
