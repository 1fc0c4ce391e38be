/*
 * Turns a generic event parameter map into AppsFlyer-keyed maps, with one builder per commerce
 * event, reading typed values through the analytics extension getters. The product, collection,
 * cart and checkout builders return null when the object they need is absent. The account, search
 * and discount builders always return a map, though its values may be null. The class holds no
 * state, so the builders can be called in any order.
 */
package co.belvirex.app.analytics.propertyproviders

import co.belvirex.app.analytics.extensions.getCartItems
import co.belvirex.app.analytics.extensions.getCheckout
import co.belvirex.app.analytics.extensions.getCollection
import co.belvirex.app.analytics.extensions.getCurrencyCode
import co.belvirex.app.analytics.extensions.getDiscountCode
import co.belvirex.app.analytics.extensions.getMethod
import co.belvirex.app.analytics.extensions.getProduct
import co.belvirex.app.analytics.extensions.getSearchQuery
import co.belvirex.app.analytics.extensions.getSearchResultsList
import co.belvirex.app.analytics.extensions.getVariant

class AppsFlyerPropertyProvider {
    fun buildAccountCreatedParams(parametersMap: Map<String, Any?>): Map<String, Any?>? {
        return mapOf("af_registration_method" to parametersMap.getMethod())
    }

    fun buildProductSearchedParams(parametersMap: Map<String, Any?>): Map<String, Any?>? {
        return mapOf("af_search_string" to parametersMap.getSearchQuery(),
            "af_content_list" to parametersMap.getSearchResultsList())
    }

    fun buildProductViewedParams(parametersMap: Map<String, Any?>): Map<String, Any?>? {
        // The return inside apply exits the whole function, so control reaches the final null only
        // when getProduct yields null.
        parametersMap.getProduct()?.apply {
            return mapOf("af_content" to this.title,
                "af_price" to this.price,
                "af_currency" to parametersMap.getCurrencyCode(),
                "af_content_id" to this.rawId,
                "af_content_type" to this.type)
        }
        return null
    }

    fun buildCollectionViewedParams(parametersMap: Map<String, Any?>): Map<String, Any?>? {
        parametersMap.getCollection()?.apply {
            // The content type slot carries the collection title, not a type field.
            return mapOf("af_content_id" to this.rawId,
                "af_content_type" to this.title)
        }
        return null
    }

    fun buildDiscountAppliedParams(parametersMap: Map<String, Any?>): Map<String, Any?>? {
        return mutableMapOf("af_coupon_code" to parametersMap.getDiscountCode())
    }

    fun buildAddedToCartParams(parametersMap: Map<String, Any?>): Map<String, Any?>? {
        // The product@ label lets the inner variant scope still read the product's title and type,
        // while price and rawId come from the variant. Both product and variant must be non-null,
        // or the result is null.
        parametersMap.getProduct()?.apply product@{
            parametersMap.getVariant()?.apply {
                return mapOf("af_content" to this@product.title,
                    "af_price" to this.price,
                    "af_currency" to parametersMap.getCurrencyCode(),
                    "af_content_id" to this.rawId,
                    "af_content_type" to this@product.type)
            }
        }


        return null
    }

    fun buildCheckoutCreatedParams(parametersMap: Map<String, Any?>): Map<String, Any?>? {
        parametersMap.getCheckout()?.apply {
            // The content id is the list of variant ids with null ids dropped. The quantity sums
            // item counts, so counts 2 and 3 give 5. Both values are null when no cart items are
            // present.
            return mapOf("af_price" to this.paymentDue,
                "af_currency" to this.currencyCode,
                "af_content_id" to parametersMap.getCartItems()?.mapNotNull { it.variantId },
                "af_quantity" to parametersMap.getCartItems()?.map { it.count }?.sum())
        }
        return null
    }

    fun buildPurchaseCompletedParams(parametersMap: Map<String, Any?>): Map<String, Any?>? {
        parametersMap.getCheckout()?.apply {
            // Purchase adds the order id and takes revenue from subTotalPrice, while af_price
            // still takes paymentDue.
            return mapOf("af_price" to this.paymentDue,
                "af_currency" to this.currencyCode,
                "af_content_id" to parametersMap.getCartItems()?.mapNotNull { it.variantId },
                "af_order_id" to this.rawId,
                "af_revenue" to this.subTotalPrice,
                "af_quantity" to parametersMap.getCartItems()?.map { it.count }?.sum())
        }
        return null
    }

    fun buildRemovedFromCartParams(parametersMap: Map<String, Any?>): Map<String, Any?>? {
        // Only the product's id and type are sent; no variant or price is read.
        parametersMap.getProduct()?.apply {
            return mapOf("af_content_id" to this.rawId,
                "af_content_type" to this.type)
        }
        return null
    }
}
