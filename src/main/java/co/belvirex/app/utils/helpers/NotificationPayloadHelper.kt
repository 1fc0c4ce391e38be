/*
 * Reads push payload extras from a Bundle and converts raw product, variant and collection ids
 * through RawIdHelper. A missing key yields null and skips the conversion.
 */
package co.belvirex.app.utils.helpers

import android.os.Bundle

import co.belvirex.datamodel.helpers.RawIdHelper

class NotificationPayloadHelper(private val bundle: Bundle) {
    private val productIdKey = "product_id"
    private val variantIdKey = "variant_id"
    private val collectionIdKey = "collection_id"
    private val cartKey = "cart"

    fun getProductId(): String? = getAttribute(productIdKey)?.let { RawIdHelper.toProductId(it) }

    fun getVariantId(): String? = getAttribute(variantIdKey)?.let { RawIdHelper.toVariantId(it) }

    fun getCollectionRawId(): String? = getAttribute(collectionIdKey)

    fun getCollectionGlobalId(): String? = getCollectionRawId()?.let { RawIdHelper.toCollectionId(it) }

    /**
     * Only the exact string true shows the cart; a missing key or any other value, such as TRUE,
     * gives false.
     */
    fun getShowCart(): Boolean = getAttribute(cartKey) == "true"

    private fun getAttribute(key: String): String? = bundle.getString(key)
}
