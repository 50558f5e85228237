/*
 * Holds one IronSource app key, empty until the config supplies it.
 */
package com.syrorel.animeonline0220825.model.config.data

import com.google.gson.annotations.SerializedName

class IronsourceAds {

    @SerializedName("app_key")
    val appKey: String = ""
}
