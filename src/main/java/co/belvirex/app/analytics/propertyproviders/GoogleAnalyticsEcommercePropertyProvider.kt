/*
 * Turns app event parameter maps into Google Analytics enhanced-ecommerce hit parameter maps. Each
 * public method reads its inputs from the map through extension getters and builds products
 * through buildEcommerceProduct. It then attaches a ProductAction naming the ecommerce step and
 * returns the map built by HitBuilders.EventBuilder. The only shared state is the constant
 * category string, so the methods are independent and can be called in any order. Checkout steps
 * 1, 2 and 3 mark checkout created, shipping info added and payment info added.
 */
package co.belvirex.app.analytics.propertyproviders

import co.belvirex.app.analytics.extensions.getCartItems
import co.belvirex.app.analytics.extensions.getCheckout
import co.belvirex.app.analytics.extensions.getDiscountCode
import co.belvirex.app.analytics.extensions.getProduct
import co.belvirex.app.analytics.extensions.getSearchQuery
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import com.google.android.gms.analytics.ecommerce.Promotion

class GoogleAnalyticsEcommercePropertyProvider {

    /**
     * Category used by every ecommerce hit; buildUIActionEvent uses its own category instead.
     */
    private val ecommerce = "Ecommerce"

    /**
     * When getProduct returns null, the hit still carries an "add" action with an empty Product,
     * because buildEcommerceProduct skips every null field.
     */
    fun buildAddedToCartParams(parametersMap: Map<String, Any>): Map<String, String> {
        val product = parametersMap.getProduct()

        val ecommerceProduct = buildEcommerceProduct(
            productId = product?.rawId,
            productName = product?.title,
            price = product?.priceDouble
        )
        val productAction = ProductAction("add")

        return HitBuilders.EventBuilder()
            .setCategory(ecommerce)
            .setAction("Add to Cart")
            .setProductAction(productAction)
            .addProduct(ecommerceProduct)
            .build()
    }

    /**
     * Mirrors buildAddedToCartParams, differing only in the "remove" action and the event action
     * text.
     */
    fun buildRemovedFromCartParams(parametersMap: Map<String, Any>): Map<String, String> {
        val product = parametersMap.getProduct()

        val ecommerceProduct = buildEcommerceProduct(
            productId = product?.rawId,
            productName = product?.title,
            price = product?.priceDouble
        )
        val productAction = ProductAction("remove")

        return HitBuilders.EventBuilder()
            .setCategory(ecommerce)
            .setAction("Remove from Cart")
            .setProductAction(productAction)
            .addProduct(ecommerceProduct)
            .build()
    }

    fun buildCheckoutCreatedParams(parametersMap: Map<String, Any>): Map<String, String> {
        val checkout = parametersMap.getCheckout()
        val cartItems = parametersMap.getCartItems()

        val eventBuilder = HitBuilders.EventBuilder()
        cartItems?.forEach {
            // Checkout items carry only id and name here, with no price, unlike the purchase hit,
            // which also sets a price.
            val product = Product().apply {
                it.id?.let { setId(it) }
                it.handle?.let(::setName)
            }

            eventBuilder.addProduct(product)
        }

        val productAction = ProductAction("checkout")
            .setCheckoutStep(1)

        // The label is the subtotal with a dollar sign in front; a null checkout falls back
        // through orZero.
        return eventBuilder.setCategory(ecommerce)
            .setAction("Checkout Created")
            .setProductAction(productAction)
            .setLabel("$" + checkout?.subTotalPrice.orZero())
            .build()
    }

    fun buildDiscountAppliedParams(parametersMap: Map<String, Any>): Map<String, String> {
        val discountCode = parametersMap.getDiscountCode()
        // A null discount code still sends a "Promotion" event, just with no promotion attached.
        val promotion = discountCode?.let {
            Promotion().setName(it)
        }

        return HitBuilders.EventBuilder()
            .setCategory(ecommerce)
            .setAction("Promotion")
            .apply {
                promotion?.let(::addPromotion)
            }
            .build()
    }

    /**
     * Takes no parameters, so the hit only marks checkout step 2 without products or amounts.
     */
    fun buildAddedShippingInfoParams(): Map<String, String> {
        val productAction = ProductAction("checkout")
            .setCheckoutStep(2)

        return HitBuilders.EventBuilder().setCategory(ecommerce)
            .setAction("Added Shipping Info")
            .setProductAction(productAction)
            .build()
    }

    fun buildAddedPaymentInfoParams(): Map<String, String> {
        val productAction = ProductAction("checkout")
            .setCheckoutStep(3)

        return HitBuilders.EventBuilder().setCategory(ecommerce)
            .setAction("Added Payment Info")
            .setProductAction(productAction)
            .build()
    }

    fun buildPurchaseCompletedParams(parametersMap: Map<String, Any>): Map<String, String> {
        // Unlike the other builders, a missing checkout or missing cart items returns an empty map
        // instead of a partial hit, so callers must expect an empty result.
        val checkout = parametersMap.getCheckout() ?: return emptyMap()
        val cartItems = parametersMap.getCartItems() ?: return emptyMap()

        val eventBuilder = HitBuilders.EventBuilder()
        cartItems.forEach { cartItem ->
            val ecommerceProduct = with(cartItem) {
                buildEcommerceProduct(
                    productId = id,
                    productName = handle,
                    price = price?.toDouble() ?: 0.0
                )
            }

            eventBuilder.addProduct(ecommerceProduct)
        }
        // The transaction id is set only when rawId is present, while revenue is always set to the
        // subtotal, falling back through orZero.
        val productAction = ProductAction("purchase").apply {
            checkout.rawId?.let(::setTransactionId)
        }.setTransactionRevenue(checkout.subTotalPrice.orZero())

        return eventBuilder.setCategory(ecommerce)
            .setAction("Completed Purchase")
            .setProductAction(productAction)
            .build()
    }

    fun buildProductViewedParams(parametersMap: Map<String, Any>): Map<String, String> {
        val product = parametersMap.getProduct()

        val ecommerceProduct = buildEcommerceProduct(
            productId = product?.rawId,
            productName = product?.handle,
            price = product?.priceDouble
        )
        val productAction = ProductAction("detail")

        return HitBuilders.EventBuilder()
            .setCategory(ecommerce)
            .setAction("Product View")
            .setProductAction(productAction)
            .addProduct(ecommerceProduct)
            .build()
    }

    fun buildProductSearchedParams(parametersMap: Map<String, Any>): Map<String, String> {
        return HitBuilders.EventBuilder()
            .setCategory(ecommerce)
            .setAction("Product Search")
            .setLabel(parametersMap.getSearchQuery() ?: "")
            .build()
    }

    /**
     * A plain event outside the ecommerce category, where the caller's eventName becomes the
     * action.
     */
    fun buildUIActionEvent(eventName: String): Map<String, String>{
        return HitBuilders.EventBuilder()
            .setCategory("UI_Action")
            .setAction(eventName)
            .build()
    }

    /**
     * Each null argument leaves that Product field unset instead of writing a default value.
     */
    private fun buildEcommerceProduct(
        productId: String?, productName: String?, price: Double?
    ): Product {
        return Product().apply {
            productId?.let { setId(it) }
            productName?.let { setName(it) }
            price?.let { setPrice(it) }
        }
    }

}
