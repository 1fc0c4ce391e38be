/*
 * Gson-mapped Loyalty subtype with an id, email and VIP tier bounds kept as decimal strings.
 */
package co.belvirex.app.loyalty.models.loyalty.loyaltylion

import co.belvirex.commondomain.models.Loyalty
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoyaltyLion(
    @SerializedName("id")
    @Expose
    val id: Long?,
    @SerializedName("email")
    @Expose
    val email: String?,
    @SerializedName("vipTierMin")
    @Expose
    val vipTierMin: String?,
    @SerializedName("vipTierMax")
    @Expose
    val vipTierMax: String?
) : Loyalty() {

    fun getVipTierMaxAsInt(): Int {
        // Parses as Float, then truncates: "3.75" gives 3, null gives 0, and non-numeric text
        // throws NumberFormatException.
        return (vipTierMax ?: "0.00").toFloat().toInt()
    }
}
