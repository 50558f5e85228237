/*
 * Gson target for a video response that maps title, url, iframe and a list of header key-value
 * entries from JSON keys of the same names.
 */
package com.syrorel.animeonline0220825.model.callback

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ReponseAnimeVideo(
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("iframe")
    val iframe: String,
    @SerializedName("headers")
    val headers: ArrayList<ReponseKeyValue>
)
