/*
 * Gson request body holding a list of strings under jl_numbers, which is empty by default.
 */
package co.belvirex.app.models.isawitfirstcoloredproducts

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ColoredProductsRequest(
    @Expose
    @SerializedName("jl_numbers")
    val jlNumbers: List<String> = emptyList()
) {
    /**
     * This is a body property, so no constructor can change it.
     */
    @Expose
    @SerializedName("site")
    val site: String = "storefront.example"
}
