/*
 * Rebuilds a checkout saved in preferences so the app can show an abandoned-checkout alert.
 * isEnabled allows the alert only when a checkout is saved, the theme option is on, store pickup
 * is off and no sign-in is pending. fetchAbandonedCheckout loads that checkout through the
 * checkout repository and fetches it again when the cart currency differs. It then resets or
 * clears the saved checkout and turns the line-item variants into product image URLs. With the
 * Shopify data source it clears the saved checkout, so a later call throws.
 */
package co.belvirex.app.utils.repositories.abandoned.checkout

import co.belvirex.app.models.checkout.LocalCheckout
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface
import co.belvirex.app.utils.extensions.shopify.image
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.checkoutrouting.CheckoutRoutingRepository
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepository
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.CheckoutException
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.utilities.extensions.kotlin.isNotNull

class AbandonedCheckoutRepository(
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val storeLocatorRepository: StoreLocatorRepositoryInterface = StoreLocatorRepository,
    private val checkoutRoutingRepository: CheckoutRoutingRepository = CheckoutRoutingRepository,
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val shopifyVariantsDataSource: VariantsDataSourceInterface = ShopifyVariantsDataSource
) : AbandonedCheckoutRepositoryInterface {
    /**
     * Not stored here: each read and each write goes straight through to
     * preferencesHelper.localCheckout.
     */
    private var localCheckout: LocalCheckout?
        get() = preferencesHelper.localCheckout
        set(value) {
            preferencesHelper.localCheckout = value
        }

    /**
     * True only when all four conditions hold; for example, a saved checkout with store pickup
     * enabled gives false.
     */
    override fun isEnabled(): Boolean {
        return localCheckout.isNotNull() &&
               belvirexConfiguration.themeOptions?.isCheckoutAlertEnabled == true &&
               !storeLocatorRepository.isStorePickupEnabled() &&
               !checkoutRoutingRepository.shouldSignIn
    }

    /**
     * Return a triple of product image URLs, the checkout's payment type, and whether the checkout flow was started.
     */
    override suspend fun fetchAbandonedCheckout(): Triple<List<String>, PaymentType, Boolean> {
        // One exception instance serves both failure paths: no saved checkout id, and no product
        // images.
        val errorToThrow = CheckoutException.AbandonedCheckoutException()

        val checkoutId = localCheckout?.id ?: throw errorToThrow

        // Read before localCheckout is rewritten below, because that step resets this flag.
        val wasPreSignIn = localCheckout!!.checkoutFlowStarted

        // The Shopify source may reuse its in-memory checkout; other sources always fetch by id.
        var checkout = if (checkoutRepository.isShopifyCheckoutDataSource) {
            checkoutRepository.checkout ?: checkoutRepository.fetchCheckout(checkoutId)
        } else {
            checkoutRepository.fetchCheckout(checkoutId)
        }

        // A checkout priced in a different currency from the cart is fetched again.
        if (cartRepository.cartCurrencyDoesNotMatch(checkout.currencyCode)) {
            checkout = checkoutRepository.fetchCheckout(checkoutId)
        }

        val checkoutIds = checkout.lineItemVariants
        // Captured before the next step, which sets localCheckout to null for the Shopify source;
        // falls back to WEB_CHECKOUT.
        val paymentType = localCheckout?.paymentType ?: PaymentType.WEB_CHECKOUT
        localCheckout = if (checkoutRepository.isShopifyCheckoutDataSource) null
        else LocalCheckout(checkout.id, localCheckout!!.paymentType, checkoutFlowStarted = false)

        val productImagesUrls = shopifyVariantsDataSource
            .findVariantsById(checkoutIds, null)
            .map {
                // Variants whose product has no image are dropped rather than failing the fetch.
                it.product.image ?: return@map null
            }.filterNotNull()

        if (productImagesUrls.isEmpty()) {
            throw errorToThrow
        }

        return Triple(productImagesUrls, paymentType, wasPreSignIn)
    }
}
