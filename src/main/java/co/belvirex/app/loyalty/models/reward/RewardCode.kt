/*
 * Gson-mapped reward code holding an id, the code text and an optional points balance; every field
 * may be null.
 */
package co.belvirex.app.loyalty.models.reward

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RewardCode(
    @SerializedName("id")
    @Expose
    val id: Long?,
    @SerializedName("code")
    @Expose
    val code: String?,
    @SerializedName("pointsBalance")
    @Expose
    val pointsBalance: Int? = null
)
