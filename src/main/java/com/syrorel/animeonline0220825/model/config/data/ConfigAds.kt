/*
 * Groups the three ad sections of the config; a section absent from the JSON stays a
 * default-constructed object rather than null.
 */
package com.syrorel.animeonline0220825.model.config.data

import com.google.gson.annotations.SerializedName

class ConfigAds {

    @SerializedName("config_unityads")
    val configUnity: Unityads = Unityads()

    @SerializedName("config_ironsourceads")
    val configIronSourceAds: IronsourceAds = IronsourceAds()

    @SerializedName("config_promoads")
    val configPromo: PromoAds = PromoAds()


}
