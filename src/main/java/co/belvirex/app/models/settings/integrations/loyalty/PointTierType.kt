/*
 * Values for the points-tier-selection setting. Gson matches these serialized names and gives null
 * for any string it does not recognise.
 */
package co.belvirex.app.models.settings.integrations.loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class PointTierType {

    @Expose
    @SerializedName("point-balance")
    POINT_BALANCE,

    @Expose
    @SerializedName("tier-name")
    TIER_NAME,
}
