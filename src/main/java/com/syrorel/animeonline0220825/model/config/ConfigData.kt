/*
 * Root of the config JSON tree, mapped by Gson through the SerializedName keys; each section
 * starts as a default instance, so a key missing from the JSON leaves that default in place.
 */
package com.syrorel.animeonline0220825.model.config

import com.google.gson.annotations.SerializedName
import com.syrorel.animeonline0220825.model.config.data.ConfigAds
import com.syrorel.animeonline0220825.model.config.data.ConfigApp
import com.syrorel.animeonline0220825.model.config.data.ConfigSite

class ConfigData {

    @SerializedName("config_app")
    val configApp: ConfigApp = ConfigApp()

    @SerializedName("config_ads")
    val configAds: ConfigAds = ConfigAds()

    @SerializedName("config_site")
    val configSite: ConfigSite = ConfigSite()

}
