/*
 * Holds app-level flags and texts read from the config JSON; every field has a default that Gson
 * keeps when its key is absent.
 */
package com.syrorel.animeonline0220825.model.config.data

import com.google.gson.annotations.SerializedName

class ConfigApp {

    @SerializedName("app_thewatch")
    val appTheWatch: Boolean = false

    /**
     * supported tag @param [AppStatus.ONLINE]
     * @param [AppStatus.MAINTENANCE] , @param [AppStatus.UPDATE],
     * @param [AppStatus.DEMO]
     */

    @SerializedName("app_status")
    private var appStatus1 = AppStatus.ONLINE


    /**
     * Copied from appStatus1 once in the constructor, before Gson sets any field, so it holds the
     * app_status2 value or ONLINE and does not follow later changes to appStatus1.
     */
    @SerializedName("app_status2")
    val appStatus = appStatus1

    @SerializedName("app_info_title")
    val appInfoTitle: String = ""

    @SerializedName("app_noti_in_main")
    val appNotiInMain: String = ""

    @SerializedName("app_noti_in_main_url")
    val appNotiInMainUrl: String = ""

    @SerializedName("pkg_active")
    private var pkgActive: String = ""


    @SerializedName("app_info_desc")
    val appInfoDesc: String = ""

    @SerializedName("app_info_url")
    val appInfoUrl: String = ""

    @SerializedName("app_img")
    private var appImg: String = ""



    /**
     * Status strings in the JSON must match these constant names exactly.
     */
    enum class AppStatus {
        ONLINE, DEMO, UPDATE, MAINTENANCE
    }

}
