/*
 * Validates a gift card against an Aptos middleware endpoint read from the integration settings.
 * The endpoint is resolved once at construction and the Retrofit client is built lazily on first
 * use. processGiftCard checks enablement and the PIN, builds a request from the current cart,
 * calls the service and turns every failure into a UserException with a generic gift card message.
 */
package co.belvirex.app.utils.dataSources.giftcard

import co.belvirex.app.R
import co.belvirex.app.models.giftcard.requests.AptosGiftCardRequest
import co.belvirex.app.models.giftcard.requests.AptosGiftCardRequestId
import co.belvirex.app.models.giftcard.requests.AptosGiftCardRequestSku
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.giftcard.AptosGiftCardIntegration
import co.belvirex.app.utils.helpers.RealAndroidUri
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.services.AptosGiftCardService
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.helpers.AndroidUriProvider
import co.belvirex.utilities.helpers.BaseUrlAndPath

class AptosGiftCardDataSource(
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val logger: LogHelperInterface = LogHelper,
    androidUriProvider: AndroidUriProvider = RealAndroidUri()
) : GiftCardIntegrationDataSource {

    companion object {
        /**
         * Reads the settings on every call, so it follows the current integration list;
         * processGiftCard also uses it as its first guard.
         */
        fun isEnabled(): Boolean {
            return getAptosGiftCardIntegration()?.enabled.orFalse()
        }

        // First enabled Aptos integration from the settings, if any
        private fun getAptosGiftCardIntegration(): AptosGiftCardIntegration? =
            IntegrationHelper.getIntegrationsFromSettings().firstOrNull { it is AptosGiftCardIntegration && it.enabled } as? AptosGiftCardIntegration
    }

    /**
     * Null when there is no enabled Aptos integration or it has no endpoint, which later leaves
     * both the client and appId unset.
     */
    private val endpointBaseUrlAndPath: BaseUrlAndPath? = getAptosGiftCardIntegration()?.endpoint?.let {
        androidUriProvider.getBaseUrlAndPath(it)
    }

    /**
     * Built on first access from the endpoint's base URL, passing "X-Authorization" to the helper;
     * stays null when there is no base URL.
     */
    private val aptosClient: AptosGiftCardService? by lazy {
        endpointBaseUrlAndPath?.baseUrl?.let {
            retrofitHelper.createClient(it, null, "X-Authorization", emptyList())
                .create(AptosGiftCardService::class.java)
        }
    }

    @Throws(UserException::class)
    override suspend fun processGiftCard(giftCardNumber: String?, giftCardPin: String?): String? {
        // A disabled integration yields null rather than an error.
        if (!isEnabled()) return null

        if (giftCardPin.isNullOrEmpty()) {
            throw UserException(messageRes = R.string.cart_gift_card_no_pin)
        }

        // The endpoint's last path segment goes in as the path argument; it is empty when no
        // endpoint was resolved.
        val appId = endpointBaseUrlAndPath?.lastPathSegment.orEmpty()
        val requestModel = aptosRequest(giftCardNumber, giftCardPin)
        // Any exception from the call is logged and replaced by a generic gift card error, so
        // callers only ever see UserException.
        val aptosResponse = try {
            aptosClient?.processGiftCard(path = appId, body = requestModel)
        } catch (e: Exception) {
            logger.logError(with(LogHelper) { this@AptosGiftCardDataSource.TAG }, "Error calling Aptos middleware", e)
            throw UserException(messageRes = R.string.common_error_generic_gift_card)
        }

        // A null response, which also results from a null client, is handled the same as an
        // unsuccessful one.
        if (aptosResponse == null || !aptosResponse.successful) {
            throw UserException(messageRes = R.string.common_error_generic_gift_card)
        }

        return aptosResponse.giftCardNumber
    }

    override fun isPinRequired(): Boolean = true

    /**
     * Ids merge cart lines by raw product id and sum their counts, so lines of one product with
     * counts 1 and 2 give one id with quantity 3. Skus keep one entry per cart line.
     */
    private fun aptosRequest(giftCardNumber: String?, giftCardPin: String?): AptosGiftCardRequest {
        val cartItems = cartRepository.products
        return AptosGiftCardRequest(
            cardNumber = giftCardNumber.orEmpty(),
            cardPin = giftCardPin.orEmpty(),
            ids = cartItems.groupBy { rawIdHelper.rawId(it.product) }.map {
                AptosGiftCardRequestId(
                    id = it.key, quantity = it.value.sumOf { c -> c.count }
                )
            },
            skus = cartRepository.products.map { AptosGiftCardRequestSku(sku = it.variant.sku, quantity = it.count) }
        )
    }
}
