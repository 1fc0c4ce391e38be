/*
 * Models the rows of a checkout screen as one closed set of immutable data types: session email,
 * shipping address and method, card payment, payment type, selected store and order summary. Each
 * subtype fixes its viewType to a distinct integer from the companion, so code holding a
 * CheckoutItem can branch on that number or on the subtype itself.
 */
package co.belvirex.app.checkout.utils.sealeds

import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.ShippingMethod
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.enums.payment.PaymentType

sealed class CheckoutItem {
    /**
     * Each subtype sets this once, so its value never changes for an instance.
     */
    abstract val viewType: Int

    data class Session(
        val userEmail: String?
    ) : CheckoutItem() {
        override val viewType: Int = SESSION
    }

    data class Shipping(
        val shippingAddress: BelvirexAddress,
        val shippingMethod: ShippingMethod?
    ) : CheckoutItem() {
        override val viewType: Int = SHIPPING
    }

    /**
     * Its billing address is plain text, unlike the structured address in Shipping.
     */
    data class CardPayment(
        val card: CreditCard?,
        val billingEqualsShipping: Boolean,
        val billingAddress: String?,
        val hasSelectedStore: Boolean
    ) : CheckoutItem() {
        override val viewType: Int = CREDIT_CARD_PAYMENT
    }

    data class Payment(
        val paymentType: PaymentType
    ) : CheckoutItem() {
        override val viewType: Int = PAYMENT
    }

    data class SelectedStore(
        val storeLocation: StoreLocation
    ) : CheckoutItem() {
        override val viewType: Int = SELECTED_STORE
    }

    /**
     * Money amounts arrive already formatted as text, and zeroAsFormattedCurrency supplies the
     * formatted zero for empty ones.
     */
    data class Summary(
        val subtotal: String,
        val shipping: String,
        val tax: String,
        val giftCardValue: String?,
        val discountCodes: String,
        val discountValue: String?,
        val itemsCount: Int,
        val total: String,
        val note: String?,
        val isNotesFieldEnabled: Boolean,
        val products: List<CartItem>,
        val totalDuties: String?,
        val zeroAsFormattedCurrency: String
    ) : CheckoutItem() {
        override val viewType: Int = SUMMARY
    }

    /**
     * The six codes run 0 to 5 with no gaps or repeats, and a new subtype needs a new unique code.
     */
    companion object {
        const val SESSION = 0
        const val SHIPPING = 1
        const val CREDIT_CARD_PAYMENT = 2
        const val PAYMENT = 3
        const val SUMMARY = 4
        const val SELECTED_STORE = 5
    }
}
