/*
 * Two promotion slots, fab and banner, each with a URL, icon, package name and an episode count
 * that defaults to 5 when the JSON omits it.
 */
package com.syrorel.animeonline0220825.model.config.data

import com.google.gson.annotations.SerializedName

class PromoAds {

    @SerializedName("promo_fab")
    val promoFab: Promo = Promo()


    @SerializedName("promo_banner")
    val promoBanner: Promo = Promo()


    class Promo() {
        @SerializedName("url")
        val url: String = ""

        @SerializedName("icon")
        val icon: String = ""

        @SerializedName("package")
        val mPkg: String = ""

        @SerializedName("num_of_episode")
        val numOfEpisode: Int = 5

    }
}
