/*
 * Gson model grouping the ad list with the currency_symbol and currency_tla strings.
 */
package co.belvirex.app.models.syte

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Offers(
    @Expose
    @SerializedName("ads")
    val ads: List<Ad>,
    @Expose
    @SerializedName("currency_symbol")
    val currencySymbol: String,
    @Expose
    @SerializedName("currency_tla")
    val currencyTla: String
)
