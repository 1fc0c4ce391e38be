/*
 * Gson maps each nullable field to the JSON key in its SerializedName, and Expose includes it when
 * only exposed fields are serialized.
 */
package co.belvirex.commondomain.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WayToEarnExtra (
    @Expose
    @SerializedName("details")
    val details: String?,
    @Expose
    @SerializedName("rewardText")
    val rewardText: String?,
    @Expose
    @SerializedName("url")
    val url: String?
)
