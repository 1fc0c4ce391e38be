/*
 * Gson-mapped holder for the rewards under the JSON "products" key; the Kotlin default is an empty
 * list.
 */
package co.belvirex.app.loyalty.models.responses

import co.belvirex.app.models.loyalty.Reward

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RedeemOptionsResult(
    @SerializedName("products")
    @Expose
    val products: List<Reward> = emptyList()
)
