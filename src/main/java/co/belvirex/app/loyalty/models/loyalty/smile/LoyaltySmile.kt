/*
 * Gson-mapped Loyalty subtype that holds only a nullable VIP tier id, read as a Double.
 */
package co.belvirex.app.loyalty.models.loyalty.smile

import co.belvirex.commondomain.models.Loyalty
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoyaltySmile(
        @SerializedName("vipTierId")
        @Expose
        val vipTierId: Double?
) : Loyalty()
