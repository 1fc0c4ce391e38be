/*
 * Sends the local cart to a remote cart-sync integration and turns the reply back into cart items.
 * syncCartItems first requires both the integration and its POST_CART action to be enabled. It
 * then reduces each item to raw ids and a count, nests them in maps inside an IntegrationRequest,
 * and posts it through a Retrofit service built for that call. The returned items are looked up as
 * variants and paired with quantities. A disabled setting, a missing result or any exception
 * yields null.
 */
package co.belvirex.app.utils.dataSources.cartSync

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.cartsync.CartSyncAction
import co.belvirex.app.models.settings.integrations.cartsync.CartSyncIntegrationAction
import co.belvirex.app.models.settings.integrations.cartsync.CartSyncResult
import co.belvirex.app.models.settings.integrations.cartsync.postCart.CartSyncItem
import co.belvirex.app.models.settings.integrations.cartsync.postCart.CartSyncPostRequest
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.services.CartSyncService
import co.belvirex.commondomain.integrations.IntegrationRequest
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

/**
 * Every collaborator has a default, so callers can construct this with no arguments or substitute
 * the network helper, app id source and variant lookup.
 */
class CartSyncDataSource(
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository(),
    private val variantsDataSourceInterface: VariantsDataSourceInterface = ShopifyVariantsDataSource
): CartSyncDataSourceInterface {

    override suspend fun syncCartItems(
        shopifyUserId: String,
        deviceId: String,
        cartItems: List<CartItem>,
        signIn: Boolean
    ): List<CartItem>? {
        return try {
            val integration = getIntegration()
            val config = integration?.getIntegrationActions()?.find { it.name == CartSyncAction.POST_CART.value }
            // A missing POST_CART action leaves config null, and orFalse turns that into false, so
            // the call returns null without any network request.
            if (isEnabled() && config?.enabled.orFalse()) {
                val cartSyncItems: List<CartSyncItem> = cartItems.map {
                    CartSyncItem(
                        RawIdHelper.rawId(it.product),
                        RawIdHelper.rawId(it.variant),
                        it.count
                    )
                }
                val integrationRequest = buildIntegrationRequest(shopifyUserId, deviceId, cartSyncItems, signIn)
                val cartSyncService = getCartSyncService()
                val response = cartSyncService.fetchIntegrationData(integrationRequest)
                // A result of any other type becomes null, which builtCartItemsList passes
                // straight through.
                val result = response.result as? CartSyncResult
                builtCartItemsList(result?.items)
            } else null
        } catch (e: Exception) {
            // Network, parsing and lookup failures are swallowed, so callers see the same null as
            // when sync is disabled.
            null
        }
    }

    private fun buildIntegrationRequest(
        rawUserId: String,
        deviceId: String,
        cartSyncItems: List<CartSyncItem>,
        signIn: Boolean
    ): IntegrationRequest {
        // The token joins the user id and device id with a colon, so user "42" on device "abc"
        // gives "42:abc".
        val cartSyncPostRequest = CartSyncPostRequest(
            cartSyncItems,
            "${rawUserId}:${deviceId}",
            rawUserId,
            signIn
        )

        // The request is flattened twice: fields into a params map, then name plus params into the
        // action map, giving {name, params: {items, token, userId, signIn}}.
        val cartSyncActionParams = mapOf(
            "items" to cartSyncPostRequest.items,
            "token" to cartSyncPostRequest.token,
            "userId" to cartSyncPostRequest.userId,
            "signIn" to cartSyncPostRequest.signIn
        )
        val integrationAction = CartSyncIntegrationAction(
            CartSyncAction.POST_CART.value,
            cartSyncActionParams
        )

        val integrationParams = mapOf(
            "name" to integrationAction.name,
            "params" to integrationAction.params
        )
        // The app id is read when each request is built, so it follows whatever the repository
        // currently reports.
        return IntegrationRequest(
            appId = appSwitchRepository.getCurrentAppId(),
            action = integrationParams
        )
    }

    private suspend fun builtCartItemsList(cartSyncItems: List<CartSyncItem>?): List<CartItem>? {
        // A null list stays null, while an empty list goes on to produce an empty result.
        if (cartSyncItems == null) return null

        val variantsIds = cartSyncItems.map { RawIdHelper.toVariantId(it.variantId) }

        // The output length follows the fetched variants rather than the synced items; any variant
        // beyond the end of cartSyncItems gets quantity zero through getOrNull and orZero.
        val fetchVariantsResponse = variantsDataSourceInterface.findVariantsById(variantsIds)

        // Quantities are matched to the fetched variants by position
        return fetchVariantsResponse.mapIndexed { index, variant ->
            CartItem(
                variant.product,
                variant,
                cartSyncItems.getOrNull(index)?.quantity.orZero()
            )
        }
    }

    private fun getCartSyncService(): CartSyncService {
        // A new client is built on every call, with the Parse application id header placed before
        // the mobile update headers.
        val retrofitService = retrofitHelper.createClient(
            baseUrl = ConfigDataSource.parseServer,
            headers = listOf("X-Parse-Application-Id" to ConfigDataSource.parseApplicationId) + BelvirexConstants.mobileUpdateHeaders,
        ).create(CartSyncService::class.java)

        return retrofitService
    }

    override fun isEnabled() = Companion.isEnabled()

    companion object {

        private fun getIntegration() = IntegrationHelper.getIntegration(IntegrationValues.CART_SYNC)
        fun isEnabled(): Boolean {
            // A missing integration counts as disabled.
            val integration = getIntegration() ?: return false
            return integration.enabled
        }
    }
}
