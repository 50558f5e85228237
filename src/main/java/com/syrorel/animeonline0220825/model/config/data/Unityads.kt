/*
 * Unity Ads settings appid, inter and banner, each an empty string until the config sets it.
 */
package com.syrorel.animeonline0220825.model.config.data

import com.google.gson.annotations.SerializedName

class Unityads {

    @SerializedName("appid")
    val appid: String = ""

    @SerializedName("inter")
    val inter: String = ""

    @SerializedName("banner")
    val banner: String = ""


}
