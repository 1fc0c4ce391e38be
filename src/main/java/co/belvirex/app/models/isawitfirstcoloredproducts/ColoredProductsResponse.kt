/*
 * Gson response body holding the products list, which is empty by default.
 */
package co.belvirex.app.models.isawitfirstcoloredproducts

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ColoredProductsResponse(
    @Expose
    @SerializedName("products")
    var products: List<ColoredProduct> = emptyList()
)
