/*
 * Builds a snapshot of the cart for custom blocks by reading the cart repository, checkout
 * repository, pending discounts repository and preferences at call time. invoke gathers the cart
 * id, subtotal, currency, line items, discount codes, note and attributes, mapping each line
 * through buildCartItem, which asks buildSellingPlanId for subscription plans. Nothing is cached,
 * so every call reflects whatever the repositories hold at that moment.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableCart
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableCartItem
import co.belvirex.datamodel.helpers.RawIdHelper

class GetCartUseCase(
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.getInstance(),
    private val pendingDiscountsRepository: PendingDiscountsRepositoryInterface = belvirexBaseApplication.repositoryComponent.pendingDiscountsRepository,
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance()
    ) {

    suspend operator fun invoke(): CustomBlockVariableCart {
        // LiveData.value is null until a value has been set; in that case items stays null rather
        // than becoming an empty list.
        val cartItems = cartRepository.productsLiveData.value

        val cartId = checkoutRepository.getCartId()
        val subtotal = cartRepository.subtotal
        // Falls back to the globally selected multi-currency when the cart reports no currency of
        // its own.
        val currenciesRepository = cartRepository.currency() ?: MultiCurrencyRepository.currentSelectedCurrency

        val items = cartItems?.map { cartItem ->
            buildCartItem(cartItem)
        }

        val pendingLazyDiscounts = pendingDiscountsRepository.get().toList()
        val appliedLazyDiscounts = checkoutRepository.appliedDiscounts.mapNotNull { it.code }

        // Pending codes come first, then applied ones, and distinct keeps first occurrences, so
        // pending [A, B] plus applied [B, C] gives [A, B, C].
        val totalLazyDiscounts = (pendingLazyDiscounts + appliedLazyDiscounts).distinct()

        // Checkout values take precedence; preferences are read only when the checkout returns
        // null, and the same rule applies to the attributes below.
        val note = checkoutRepository.getCheckoutNote() ?: preferencesHelper.getCartNote()

        val attributes = checkoutRepository.getCheckoutAttributes()
            ?: preferencesHelper.getCartCustomAttributes()

        // Each pair becomes an Attribute of (first, second); a null attributes list stays null.
        val attributesObjects = attributes?.map { CustomBlockVariableCart.Attribute(it.first, it.second) }

        return CustomBlockVariableCart(
            id = cartId,
            subtotal = subtotal,
            currency = currenciesRepository,
            items = items,
            discounts = totalLazyDiscounts,
            note = note,
            attributes = attributesObjects
        )
    }

    /**
     * Maps one cart line: product and variant are reduced to raw ids through RawIdHelper, and the
     * item's attributes and mutable attributes are joined with +.
     */
    private fun buildCartItem(cartItem: CartItem): CustomBlockVariableCartItem {
        return CustomBlockVariableCartItem(
            quantity = cartItem.count,
            productId = RawIdHelper.rawId(cartItem.product),
            variantId = RawIdHelper.rawId(cartItem.variant),
            sellingPlanId = buildSellingPlanId(cartItem.subscriptionProduct)?.let {
                // Runs only when a non-null selected plan id came back; otherwise sellingPlanId is
                // null.
                RawIdHelper.toRawSellingPlanId(it)
            },
            attributes = cartItem.attributes + cartItem.mutableAttributes,
            discounts =  if(checkoutRepository.isShopifyCartDataSource){
                // Per-line discounts are exported only for the Shopify cart data source; otherwise
                // the field is null, not an empty list.
                cartItem.discounts.map { discount ->
                    co.belvirex.commondomain.pokos.customblock.LineItemDiscounts(
                        type = when(discount) {
                            is Discount.CodeDiscount -> "code"
                            is Discount.AutomaticDiscount -> {
                                // Automatic discounts flagged custom report "custom", and any
                                // other Discount subtype also falls to "custom". Code is set only
                                // for code discounts, and title only for automatic ones, which
                                // take it from their code field.
                                if (discount.custom) "custom" else "automatic"
                            }
                            else -> "custom"
                        },
                        code = if(discount is Discount.CodeDiscount) discount.code else null,
                        title = if(discount is Discount.AutomaticDiscount) discount.code else null,
                        amount = discount.value,
                    )
                }
            }else{
                null
            },
        )
    }

    /**
     * Only a ShopifySubscriptionProduct yields its selected plan id; any other subtype or null
     * gives null.
     */
    private fun buildSellingPlanId(subscriptionProduct: SubscriptionProduct?): String? {
        if (subscriptionProduct is ShopifySubscriptionProduct) {
            return subscriptionProduct.selectedSellingPlanId
        } else {
            return null
        }
    }
}
