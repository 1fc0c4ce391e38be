/*
 * Declares customer subscription operations: loading the customer, addresses, charges and
 * subscriptions, and changing them by skipping or unskipping charges, activating, deactivating or
 * updating subscriptions, and creating or updating addresses. The @Throws annotations declare
 * UserException for Java callers.
 */
package co.belvirex.app.utils.repositories.subscriptions

import co.belvirex.app.models.recharge.ChargesAndSubscriptions
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.commondomain.commerce.BelvirexAddress

interface SubscriptionsRepositoryInterface {
    fun isEnabled(): Boolean
    val showSubscriptionsOnWeb: Boolean
    @Throws(UserException::class)
    suspend fun fetchCustomer()
    suspend fun fetchAddresses(): List<BelvirexAddress>
    suspend fun getAddress(addressId: String): BelvirexAddress
    /**
     * Non-suspending and argument-free, unlike fetchAddresses, so it reads already-held data
     * rather than loading it.
     */
    fun getLocalAddresses(): List<BelvirexAddress>
    fun getLocalSubscriptions(): List<Subscription>
    suspend fun getSubscription(id: Int): Subscription?
    @Throws(UserException::class)
    suspend fun fetchChargesAndSubscriptions(): ChargesAndSubscriptions
    /**
     * Takes both the charge id and its subscription id, and returns the subscription rather than
     * the charge.
     */
    @Throws(UserException::class)
    suspend fun unskipCharge(chargeId: Int, subscriptionId: Int): Subscription
    @Throws(UserException::class)
    suspend fun skipCharge(chargeId: Int, subscriptionId: Int): Subscription
    @Throws(UserException::class)
    suspend fun deactivateSubscription(id: Int): Subscription?
    @Throws(UserException::class)
    suspend fun activateSubscription(id: Int): Subscription?
    @Throws(UserException::class)
    suspend fun updateSubscription(subscription: Subscription): Subscription
    /**
     * Takes the subscription the new address belongs to and returns a String, whereas
     * updateAddress returns the address itself.
     */
    @Throws(UserException::class)
    suspend fun createAddress(subscriptionId: Int, address: BelvirexAddress): String
    @Throws(UserException::class)
    suspend fun updateAddress(address: BelvirexAddress): BelvirexAddress
    /**
     * Returns a String rather than the updated subscription.
     */
    @Throws(UserException::class)
    suspend fun updateSubscriptionAddress(addressId: String, subscriptionId: Int): String
}
