/*
 * Abstract Gson model holding a points balance, a referral URL and a VIP tier name. Every field is
 * optional and defaults to null.
 */
package co.belvirex.commondomain.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

abstract class Loyalty(
    @Expose
    @SerializedName("pointsBalance")
    val pointsBalance: Int? = null,

    @Expose
    @SerializedName("referralUrl")
    val referralUrl: String? = null,

    @Expose
    @SerializedName("vipTierName")
    val vipTierName: String? = null
)
