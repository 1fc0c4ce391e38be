/*
 * Wraps a Parse-backed service that reaches ReCharge subscription data, turning each call into a
 * domain object or a UserException. fetchCustomer has to run first. It uses the signed-in user's
 * token to get a customer auth token, then builds a second Retrofit client with that token and
 * stores it in rechargeServiceWithCustomerAuthToken. Every other method calls through that stored
 * client and fails with the parse error message while it is still null. Each method follows the
 * same steps: build a request, call the service, unwrap `result`, and on any exception log it and
 * throw a UserException carrying the exception's localized message.
 */
package co.belvirex.app.utils.dataSources.recharge

import co.belvirex.app.R
import co.belvirex.app.models.checkout.legacyrecharge.LegacyRechargeAddress
import co.belvirex.app.models.recharge.Charge
import co.belvirex.app.models.recharge.ChargesAndSubscriptions
import co.belvirex.app.models.recharge.RechargeIntegration
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.models.recharge.requests.SubscriptionRequest
import co.belvirex.app.models.recharge.requests.UpdateAddressRequest
import co.belvirex.app.models.recharge.requests.UpdateChargeRequest
import co.belvirex.app.models.recharge.requests.UpdateSubscriptionRequest
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.dataSources.subscription.SubscriptionDataSourceInterface
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface
import co.belvirex.app.utils.services.RechargeService
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import kotlin.coroutines.cancellation.CancellationException

class RechargeSubscriptionDataSource(
    private val belvirexUserRepository: BelvirexUserRepositoryInterface = BelvirexUserRepository,
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val logHelper: LogHelperInterface = LogHelper
) : SubscriptionDataSourceInterface {

    /**
     * Indexes into the two-element result list and the sentinel token text. These belong to the
     * companion so they can be read without an instance.
     */
    companion object {
        private const val SUBSCRIPTIONS = 1
        private const val CHARGES = 0
        private const val RECHARGE_CUSTOMER_ERROR = "Not a ReCharge Customer"

        /**
         * Only an entry that is both a RechargeIntegration and enabled matches, so a disabled
         * ReCharge entry gives null, the same as having none.
         */
        private fun getIntegration(): RechargeIntegration? {
            return IntegrationHelper.getIntegrationsFromSettings()
                .find { it is RechargeIntegration && it.enabled } as? RechargeIntegration
        }

        /**
         * Null from getIntegration becomes false through orFalse, so this is true only when an
         * enabled ReCharge integration exists in settings.
         */
        fun isEnabled(): Boolean {
            return getIntegration()?.enabled.orFalse()
        }
    }

    /**
     * Null until fetchCustomer succeeds, and replaced on every later success. The assignment comes
     * after all token checks, so a failed fetchCustomer keeps whatever client was stored before.
     */
    private var rechargeServiceWithCustomerAuthToken: RechargeService? = null

    /**
     * Delegates to the companion so the interface check and the static check always agree.
     */
    override fun isEnabled(): Boolean = Companion.isEnabled()

    /**
     * Returns the customer auth token and, as a side effect, stores the client every other method
     * depends on.
     */
    override suspend fun fetchCustomer(): String {
        try {
            val authToken = belvirexUserRepository.authToken
                ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_auth_message)

            // We need to use the custom service to make the request to Parse to get customer auth token
            val rechargeService: RechargeService =
                retrofitHelper.createClient(
                    ConfigDataSource.parseServer,
                    listOf(("X-Parse-Application-Id" to ConfigDataSource.parseApplicationId)) + BelvirexConstants.mobileUpdateHeaders + listOf("Authorization" to authToken)
                ).create(RechargeService::class.java)

            // This call goes through the user-token client built just above, not through the
            // stored field.
            val customerResponse = rechargeService.fetchCustomer()

            // The server can put the sentinel text in the token field instead of a token.
            // Comparing against the constant separates "not a ReCharge customer" from a missing
            // token.
            val customerAuthToken = customerResponse.authToken
            // A plain Exception is enough here: the catch below rewraps it into a UserException
            // whose message is the sentinel text.
            if (customerAuthToken == RECHARGE_CUSTOMER_ERROR) {
                throw Exception(RECHARGE_CUSTOMER_ERROR)
            } else if (customerAuthToken == null) {
                throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)
            }

            // Same base URL and header order as the first client; only the Authorization value
            // changes to the customer token.
            rechargeServiceWithCustomerAuthToken =
                retrofitHelper.createClient(
                    ConfigDataSource.parseServer,
                    listOf(("X-Parse-Application-Id" to ConfigDataSource.parseApplicationId)) + BelvirexConstants.mobileUpdateHeaders + listOf("Authorization" to customerAuthToken)
                ).create(RechargeService::class.java)

            return customerAuthToken
        } catch (e: Exception) {
            // Every failure ends here, including the UserExceptions raised inside the try. They
            // are logged and replaced by a new UserException built from their localized message.
            logHelper.logError(TAG, e.message, e)
            throw UserException(e.localizedMessage)
        }
    }

    /**
     * The response result is a list where position 0 carries charges and position 1 carries
     * subscriptions.
     */
    override suspend fun fetchChargesAndSubscriptions(): ChargesAndSubscriptions {
        try {
            val chargesAndSubscriptionsResponse =
                rechargeServiceWithCustomerAuthToken?.fetchChargesAndSubscriptions() ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            val chargesAndSubscriptions = chargesAndSubscriptionsResponse.result
                ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            // getOrNull keeps a short list from throwing. For example, a result of size 1 gives
            // charges from index 0 and an empty subscription list.
            val charges = chargesAndSubscriptions.getOrNull(CHARGES)?.charges ?: listOf()
            val subscriptions = chargesAndSubscriptions.getOrNull(SUBSCRIPTIONS)?.subscriptions ?: listOf()

            return ChargesAndSubscriptions(charges, subscriptions)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logHelper.logError(TAG, e.message, e)
            throw UserException(e.localizedMessage)
        }
    }

    /**
     * Fails with the parse message when the client is missing or the result has no address list;
     * an empty list is returned as is.
     */
    override suspend fun fetchAddresses(): List<BelvirexAddress> {
        try {
            val addressResponse = rechargeServiceWithCustomerAuthToken?.fetchAddresses()
                ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            val addresses = addressResponse.result?.addresses
                ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            // Each service address is converted to the app's common address type before leaving
            // this class.
            return addresses.map { it.asBelvirexAddress() }

        } catch (e: Exception) {
            logHelper.logError(TAG, e.message, e)
            throw UserException(e.localizedMessage)
        }
    }

    /**
     * Sends only the interval frequency, interval unit, charge interval frequency and quantity;
     * other fields of the passed Subscription are not part of the request. The returned value is
     * the server's copy, not the argument.
     */
    override suspend fun updateSubscription(subscription: Subscription): Subscription {
        try {
            val updateSubscriptionRequest = UpdateSubscriptionRequest(
                subscriptionId = subscription.id,
                subscription = SubscriptionRequest(
                    orderIntervalFrequency = subscription.orderIntervalFrequency,
                    orderIntervalUnit = subscription.orderIntervalUnit,
                    chargeIntervalFrequency = subscription.chargeIntervalFrequency,
                    quantity = subscription.quantity
                )
            )

            val updatedSubscriptionResponse =
                rechargeServiceWithCustomerAuthToken?.updateSubscription(updateSubscriptionRequest)
                    ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            val updatedSubscription = updatedSubscriptionResponse.result?.subscription
                ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            return updatedSubscription
        } catch (e: Exception) {
            logHelper.logError(TAG, e.message, e)
            throw UserException(e.localizedMessage)
        }
    }

    /**
     * Only addressId is set in the nested request, so this call moves the subscription to another
     * address without sending any schedule fields.
     */
    override suspend fun updateSubscriptionAddress(addressId: Int, subscriptionId: Int): Subscription {
        try {
            val updateSubscriptionRequest = UpdateSubscriptionRequest(
                subscriptionId = subscriptionId,
                subscription = SubscriptionRequest(
                    addressId = addressId
                )
            )

            val updatedSubscriptionResponse =
                rechargeServiceWithCustomerAuthToken?.updateSubscriptionAddress(updateSubscriptionRequest)
                    ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            val updatedSubscription = updatedSubscriptionResponse.result?.subscription
                ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            return updatedSubscription
        } catch (e: Exception) {
            logHelper.logError(TAG, e.message, e)
            throw UserException(e.localizedMessage)
        }
    }

    /**
     * No nested subscription body is sent; the subscription id alone identifies what to
     * reactivate.
     */
    override suspend fun activateSubscription(subscriptionId: Int): Subscription {
        try {
            val updateSubscriptionRequest = UpdateSubscriptionRequest(
                subscriptionId = subscriptionId
            )

            val updatedSubscriptionResponse =
                rechargeServiceWithCustomerAuthToken?.activateSubscription(updateSubscriptionRequest)
                    ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            val updatedSubscription = updatedSubscriptionResponse.result?.subscription
                ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            return updatedSubscription
        } catch (e: Exception) {
            logHelper.logError(TAG, e.message, e)
            throw UserException(e.localizedMessage)
        }
    }

    /**
     * The cancellation reason is always the fixed value "other"; callers cannot pass their own.
     */
    override suspend fun deactivateSubscription(subscriptionId: Int): Subscription {
        try {
            val updateSubscriptionRequest = UpdateSubscriptionRequest(
                subscriptionId = subscriptionId,
                subscription = SubscriptionRequest(
                    cancellationReason = "other"
                )
            )

            val updatedSubscriptionResponse =
                rechargeServiceWithCustomerAuthToken?.deactivateSubscription(updateSubscriptionRequest)
                    ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            val updatedSubscription = updatedSubscriptionResponse.result?.subscription
                ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            return updatedSubscription
        } catch (e: Exception) {
            logHelper.logError(TAG, e.message, e)
            throw UserException(e.localizedMessage)
        }
    }

    /**
     * Skip and unskip build identical requests, so only the service endpoint decides which action
     * happens.
     */
    override suspend fun skipCharge(chargeId: Int, subscriptionId: Int): Charge {
        try {
            val updateChargeRequest = UpdateChargeRequest(
                chargeId = chargeId,
                subscriptionId = subscriptionId
            )

            val updatedChargeResponse =
                rechargeServiceWithCustomerAuthToken?.skipCharge(updateChargeRequest)
                    ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            // Returns the updated charge from the response, or fails with the parse message when
            // the result or charge is absent.
            return updatedChargeResponse.result?.charge
                ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)
        } catch (e: Exception) {
            logHelper.logError(TAG, e.message, e)
            throw UserException(e.localizedMessage)
        }
    }

    /**
     * Mirror of skipCharge that calls the unskip endpoint with the same charge and subscription
     * ids.
     */
    override suspend fun unskipCharge(chargeId: Int, subscriptionId: Int): Charge {
        try {
            val updateChargeRequest = UpdateChargeRequest(
                chargeId = chargeId,
                subscriptionId = subscriptionId
            )

            val updatedChargeResponse =
                rechargeServiceWithCustomerAuthToken?.unskipCharge(updateChargeRequest)
                    ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            return updatedChargeResponse.result?.charge
                ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)
        } catch (e: Exception) {
            logHelper.logError(TAG, e.message, e)
            throw UserException(e.localizedMessage)
        }

    }

    /**
     * Fetches charges alone, in contrast to fetchChargesAndSubscriptions, and needs a non-null
     * charge list in the result.
     */
    override suspend fun fetchChargesByUser(): List<Charge> {
        try {
            val chargeResponse = rechargeServiceWithCustomerAuthToken?.fetchChargesByUser()
                ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            val charges = chargeResponse.result?.charges
                ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            return charges
        } catch (e: Exception) {
            logHelper.logError(TAG, e.message, e)
            throw UserException(e.localizedMessage)
        }
    }

    /**
     * Converts to the ReCharge address shape first. The server address returned in the response is
     * mapped back, so callers see the server's values.
     */
    override suspend fun updateAddress(address: BelvirexAddress): BelvirexAddress {
        try {
            val rechargeAddress = LegacyRechargeAddress.toRechargeAddress(address)

            // The app address id is converted with toInt(); a null id leaves addressId null in the
            // request.
            val updateAddressRequest = UpdateAddressRequest(
                addressId = address.id?.toInt(),
                address = rechargeAddress
            )

            val updatedAddressResponse =
                rechargeServiceWithCustomerAuthToken?.updateAddress(updateAddressRequest)
                    ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            val updatedAddress =
                updatedAddressResponse.result?.address ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            return updatedAddress.asBelvirexAddress()
        } catch (e: Exception) {
            logHelper.logError(TAG, e.message, e)
            throw UserException(e.localizedMessage)
        }
    }

    /**
     * Same flow as updateAddress, but no addressId is set, which is what separates creating an
     * address from updating one.
     */
    override suspend fun createAddress(address: BelvirexAddress): BelvirexAddress {
        try {
            val rechargeAddress = LegacyRechargeAddress.toRechargeAddress(address)

            val updateAddressRequest = UpdateAddressRequest(
                address = rechargeAddress
            )

            val updatedAddressResponse =
                rechargeServiceWithCustomerAuthToken?.createAddress(updateAddressRequest)
                    ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            val updatedAddress =
                updatedAddressResponse.result?.address ?: throw UserException(messageRes = R.string.subscriptions_recharge_error_parse_message)

            return updatedAddress.asBelvirexAddress()
        } catch (e: Exception) {
            logHelper.logError(TAG, e.message, e)
            throw UserException(e.localizedMessage)
        }
    }

}
