package co.belvirex.app.models.isawitfirstcoloredproducts

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A colour variant of a product, as the "I Saw It First" colour-swatch API lists it (Shopify product id). */
class ColoredProduct(
    @Expose
    @SerializedName("id")
    val id: String? = null
)
