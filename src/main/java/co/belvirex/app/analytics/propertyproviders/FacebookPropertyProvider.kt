/*
 * Builds Android Bundles of Facebook event parameters from the same generic parameter map. The
 * injected Gson turns cart items into the JSON string stored under fb_content. Each builder
 * returns a bundle even when inputs are missing: absent strings are stored as null, and the item
 * count is left out.
 */
package co.belvirex.app.analytics.propertyproviders

import android.os.Bundle
import co.belvirex.app.analytics.enums.FacebookContentTypes
import co.belvirex.app.analytics.extensions.getCartItems
import co.belvirex.app.analytics.extensions.getCheckout
import co.belvirex.app.analytics.extensions.getCurrencyCode
import co.belvirex.app.analytics.extensions.getProduct
import co.belvirex.app.analytics.models.CartItemAnalyticsModel
import com.google.gson.Gson

class FacebookPropertyProvider(private val gson: Gson) {
    fun buildAddedToCartParams(parametersMap: Map<String, Any?>): Bundle {
        val bundle = Bundle()
        val product = parametersMap.getProduct()
        bundle.putString("fb_currency", parametersMap.getCurrencyCode())
        bundle.putString("fb_content_type", FacebookContentTypes.PRODUCT.rawValue)
        // A missing product stores a null content id rather than skipping the key.
        bundle.putString("fb_content_id", product?.rawId)
        return bundle
    }

    fun buildCheckoutCreatedParams(parametersMap: Map<String, Any?>): Bundle {
        val bundle = Bundle()
        val checkout = parametersMap.getCheckout()
        val currency = parametersMap.getCurrencyCode()
        // Serialized with the item ids and counts; this stays null when the map has no cart items.
        val content = parametersMap.getCartItems()?.let { CartItemAnalyticsModel.toIdAndCountJson(it,
            gson) }

        bundle.putString("fb_currency", currency)
        bundle.putString("fb_content", content)
        // The item count is written only when a checkout exists, because putInt needs a non-null
        // Int; otherwise the key is absent.
        if (checkout != null) {
            bundle.putInt("fb_num_items", checkout.productCount)
        }
        bundle.putString("fb_content_type", FacebookContentTypes.PRODUCT.rawValue)
        return bundle
    }

    /**
     * Takes no input and always reports success as the string "1".
     */
    fun buildAddedPaymentInfoParams(): Bundle {
        val bundle = Bundle()
        bundle.putString("fb_success", "1")
        return bundle
    }

    fun buildPurchaseCompletedParams(parametersMap: Map<String, Any?>): Bundle {
        val bundle = Bundle()
        val checkout = parametersMap.getCheckout()
        // Unlike checkout creation, no currency is added here.
        bundle.putString("fb_content", parametersMap.getCartItems()?.let { CartItemAnalyticsModel.toIdAndCountJson(it, gson) })
        if (checkout != null) {
            bundle.putInt("fb_num_items", checkout.productCount)
        }
        bundle.putString("fb_content_type", FacebookContentTypes.PRODUCT.rawValue)
        return bundle
    }

    fun buildProductViewedParams(parametersMap: Map<String, Any?>): Bundle {
        val bundle = Bundle()
        val product = parametersMap.getProduct()
        bundle.putString("fb_content_type", FacebookContentTypes.PRODUCT.rawValue)
        bundle.putString("fb_content_id", product?.rawId)
        bundle.putString("fb_currency", parametersMap.getCurrencyCode())
        return bundle
    }
}
