package co.belvirex.app.utils.pokos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Represents the JSON structure of a metafield which contains compare-at pricing information.
 * The structure includes two optional fields: "WAS" and "MSRP", both of which are of type MSRPCompareAt.
 *
 * @property was The "WAS" compare at price, which may be null if not provided in the JSON.
 * @property msrp The "MSRP" compare at price, which may be null if not provided in the JSON.
 */
data class MSRPMetafieldJson(
    @SerializedName("WAS")
    @Expose
    val was: MSRPCompareAt?,

    @SerializedName("MSRP")
    @Expose
    val msrp: MSRPCompareAt?
)
