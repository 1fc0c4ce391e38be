/*
 * Enumerates the page kinds that kotlinx.serialization encodes and decodes by string name.
 */
package co.belvirex.multiplatform.models.pages

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PageDataType {
    /**
     * Each SerialName, not the constant name, is the value written and read, so unknown strings
     * fail decoding.
     */
    @SerialName("account-page")
    AccountPage,

    @SerialName("cart-page")
    CartPage,

    @SerialName("hybrid-page")
    HybridPage,

    @SerialName("blocks-page")
    BlocksPage,

    @SerialName("phoenix-page")
    PhoenixPage,

    @SerialName("phoenix-multi-page")
    PhoenixMultiPage;
}
