package com.syrorel.animeonline0220825.model.callback

import com.google.gson.annotations.SerializedName

/** One header of the crawler's reply. */
data class ReponseKeyValue(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
)
