/*
 * Gson target for nullable source and html strings, both kept private.
 */
package com.syrorel.animeonline0220825.model.callback

import com.google.gson.annotations.SerializedName

data class SourceAnimeVideo(
    @SerializedName("source")
    private val source: String?,
    @SerializedName("html")
    private val html: String?
)
