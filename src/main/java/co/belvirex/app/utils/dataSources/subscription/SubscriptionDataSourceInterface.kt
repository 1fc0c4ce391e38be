/*
 * Declares reading and changing a customer's subscriptions, charges and addresses. Subscriptions,
 * charges and addresses are referred to by integer ids. Each changing call returns the resulting
 * subscription, charge or address.
 */
package co.belvirex.app.utils.dataSources.subscription

import co.belvirex.app.models.recharge.Charge
import co.belvirex.app.models.recharge.ChargesAndSubscriptions
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.commondomain.commerce.BelvirexAddress

/**
 * A subscriptions back end: the customer's subscriptions, charges and addresses.
 */
interface SubscriptionDataSourceInterface {
    fun isEnabled(): Boolean
    suspend fun fetchCustomer(): String
    suspend fun fetchChargesAndSubscriptions(): ChargesAndSubscriptions
    suspend fun fetchAddresses(): List<BelvirexAddress>
    suspend fun updateSubscription(subscription: Subscription): Subscription
    suspend fun updateSubscriptionAddress(addressId: Int, subscriptionId: Int): Subscription
    suspend fun activateSubscription(subscriptionId: Int): Subscription
    suspend fun deactivateSubscription(subscriptionId: Int): Subscription
    /**
     * Skipping and unskipping a charge take both the charge id and the id of its subscription.
     */
    suspend fun skipCharge(chargeId: Int, subscriptionId: Int): Charge
    suspend fun unskipCharge(chargeId: Int, subscriptionId: Int): Charge
    suspend fun fetchChargesByUser(): List<Charge>
    suspend fun updateAddress(address: BelvirexAddress): BelvirexAddress
    suspend fun createAddress(address: BelvirexAddress): BelvirexAddress
}
