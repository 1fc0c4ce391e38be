/*
 * Image scaling mode, serialized as the lowercase strings fit and fill.
 */
package co.belvirex.multiplatform.models.themes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ProductImageScale {
    @SerialName("fit")
    FIT,

    @SerialName("fill")
    FILL
}
