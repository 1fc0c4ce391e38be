/*
 * Keeps an in-memory cache of a customer's subscriptions and addresses in front of a data source
 * that is chosen lazily. Reads look in the cached list first and, on a miss, fetch everything
 * again, which replaces that cache. Writes go to the data source, and the object it returns is
 * swapped into the cached list. Each subscription on its way into the cache also gets an image URL
 * from SubscriptionProductsRepository. When no data source exists, most calls return empty results
 * or echo their input, while updateSubscriptionAddress and createAddress throw.
 */
package co.belvirex.app.utils.repositories.subscriptions

import co.belvirex.app.models.recharge.ChargesAndSubscriptions
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.utils.dataSources.recharge.RechargeSubscriptionDataSource
import co.belvirex.app.utils.dataSources.subscription.SubscriptionDataSourceInterface
import co.belvirex.app.utils.extensions.filterBySubscriptionId
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.extensions.kotlin.addAsFirst
import co.belvirex.utilities.extensions.kotlin.isNotNull

/**
 * Being a singleton, both caches and the data source are shared by every caller for the life of
 * the process.
 */
object SubscriptionsRepository : SubscriptionsRepositoryInterface {

    // Created on first access; retried on later accesses while no data source is available
    private var dataSource: SubscriptionDataSourceInterface? = null
        get() {
            if (field == null) {
                field = setDataSource()
            }
            return field
        }

    /**
     * Only an enabled Recharge source is used; otherwise null is returned, and the getter above
     * tries again on its next access.
     */
    private fun setDataSource(): SubscriptionDataSourceInterface? {
        return when {
            RechargeSubscriptionDataSource.isEnabled() -> RechargeSubscriptionDataSource()
            else -> null
        }
    }

    private const val SUBSCRIPTION_NOT_FOUND_ERROR: String = "Subscription not found"
    private const val ADDRESS_NOT_FOUND_ERROR: String = "Subscription address not found"

    /**
     * Update methods replace this list with a new one instead of editing it, though the
     * Subscription objects inside it are mutated.
     */
    private var subscriptions: List<Subscription> = emptyList()

    private var addresses: List<BelvirexAddress> = emptyList()

    override fun isEnabled(): Boolean {
        return dataSource != null
    }

    /**
     * Does nothing when there is no data source.
     */
    override suspend fun fetchCustomer() {
        try {
            dataSource?.fetchCustomer()
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
            throw e
        }
    }

    /**
     * On a cache miss, fetchChargesAndSubscriptions already stores the fresh list, so the apply
     * below stores it again. For example, with ids 1 and 2 cached, asking for 3 triggers a
     * refetch; if 3 is still absent, "Subscription not found" is thrown.
     */
    override suspend fun getSubscription(id: Int): Subscription {
        return try {
            subscriptions.firstOrNull { it.id == id }
                ?: fetchChargesAndSubscriptions().subscriptions.apply {
                    this@SubscriptionsRepository.subscriptions = this
                }.firstOrNull { it.id == id } ?: throw Exception(SUBSCRIPTION_NOT_FOUND_ERROR)
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
            throw e
        }
    }

    override suspend fun getAddress(addressId: String): BelvirexAddress {
        return try {
            addresses.firstOrNull { it.id == addressId } ?: fetchAddresses().apply {
                this@SubscriptionsRepository.addresses = this
            }.firstOrNull { it.id == addressId } ?: throw Exception(ADDRESS_NOT_FOUND_ERROR)
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
            throw e
        }
    }

    /**
     * With no data source, the empty result also empties the subscriptions cache.
     */
    override suspend fun fetchChargesAndSubscriptions(): ChargesAndSubscriptions {
        return try {
            val chargesAndSubscriptions =
                dataSource?.fetchChargesAndSubscriptions() ?: ChargesAndSubscriptions(
                    emptyList(),
                    emptyList()
                )
            // Every subscription gets its own slice of the combined charge list plus its image URL
            // before it is cached.
            for (subscription in chargesAndSubscriptions.subscriptions) {
                updateImageUrl(subscription)
                subscription.charges =
                    chargesAndSubscriptions.charges.filterBySubscriptionId(subscription.id)
            }
            this.subscriptions = chargesAndSubscriptions.subscriptions
            chargesAndSubscriptions
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
            throw e
        }
    }

    /**
     * Unlike the other fetches, a failure here is logged and swallowed. The empty list is
     * returned, but the cache keeps its old contents because the assignment never runs.
     */
    override suspend fun fetchAddresses(): List<BelvirexAddress> {
        return try {
            (dataSource?.fetchAddresses() ?: listOf()).apply {
                this@SubscriptionsRepository.addresses = this
            }
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
            listOf()
        }
    }

    /**
     * With no data source, the passed subscription is cached as though the update succeeded.
     */
    override suspend fun updateSubscription(subscription: Subscription): Subscription {
        return try {
            (dataSource?.updateSubscription(subscription) ?: subscription).apply {
                onUpdateSubscriptionSuccess(this)
            }
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
            throw e
        }
    }

    /**
     * addressId must parse as an Int, or toInt throws NumberFormatException. A missing data source
     * or a null addressId in the result throws an Exception with no message.
     */
    override suspend fun updateSubscriptionAddress(addressId: String, subscriptionId: Int): String {
        return try {
            (dataSource?.updateSubscriptionAddress(addressId.toInt(), subscriptionId)
                ?.apply { onUpdateSubscriptionSuccess(this@apply) })?.addressId?.toString() ?: throw Exception()
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
            throw e
        }
    }

    /**
     * Returns the data source's object, not the result of getSubscriptionCharges. That call only
     * refreshes the cached copy's charges.
     */
    override suspend fun activateSubscription(id: Int): Subscription? {
        return try {
            dataSource?.activateSubscription(id)?.apply {
                onUpdateSubscriptionSuccess(this)
                getSubscriptionCharges(id)
            }
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
            throw e
        }
    }

    override suspend fun deactivateSubscription(id: Int): Subscription? {
        return try {
            dataSource?.deactivateSubscription(id)?.apply { onUpdateSubscriptionSuccess(this) }
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
            throw e
        }
    }

    /**
     * The data source's result is ignored. The returned subscription comes from reloading the
     * user's charges.
     */
    override suspend fun skipCharge(chargeId: Int, subscriptionId: Int): Subscription {
        return try {
            dataSource?.skipCharge(chargeId, subscriptionId)
            getSubscriptionCharges(subscriptionId)
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
            throw e
        }
    }

    override suspend fun unskipCharge(chargeId: Int, subscriptionId: Int): Subscription {
        return try {
            dataSource?.unskipCharge(chargeId, subscriptionId)
            getSubscriptionCharges(subscriptionId)
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
            throw e
        }
    }

    override suspend fun updateAddress(address: BelvirexAddress): BelvirexAddress {
        return try {
            updateAddressesList(dataSource?.updateAddress(address) ?: address)
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
            throw e
        }
    }

    /**
     * The id is blanked before sending, and customerId is taken from the cached subscription, so
     * it is null when that subscription is not cached.
     */
    override suspend fun createAddress(subscriptionId: Int, address: BelvirexAddress): String {
        return try {
            val subscription = subscriptions.firstOrNull { it.id == subscriptionId }
            val newAddress = address.copy(
                id = "",
                customerId = subscription?.customerId
            )
            dataSource?.createAddress(newAddress)?.apply {
                updateAddressesList(this)
            }?.id ?: throw Exception()
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
            throw e
        }
    }

    private suspend fun onUpdateSubscriptionSuccess(subscription: Subscription) {
        updateImageUrl(subscription)
        updateSubscriptionsList(subscription)
    }

    /**
     * Copying charges from the cached entry keeps an update from dropping them. A subscription
     * that is not already cached is not added: with ids [1, 2] cached, updating 3 leaves the list
     * unchanged.
     */
    private fun updateSubscriptionsList(subscription: Subscription) {
        val existingSubscription = subscriptions.firstOrNull { it.id == subscription.id }
        if (existingSubscription != null) {
            subscription.charges = existingSubscription.charges
        }
        val index = subscriptions.indexOf(existingSubscription)
        subscriptions = subscriptions
            .toMutableList()
            .apply { if (index >= 0) this[index] = subscription }
    }

    /**
     * A known id is replaced in place and an unknown one is put first. For example, [A, B] updated
     * with B' becomes [A, B'], then adding C gives [C, A, B'].
     */
    private fun updateAddressesList(address: BelvirexAddress): BelvirexAddress {
        val existingAddress = addresses.firstOrNull { it.id == address.id }
        addresses = addresses.toMutableList().apply {
            if (existingAddress.isNotNull()) {
                this[addresses.indexOf(existingAddress)] = address
            } else {
                addAsFirst(address)
            }
        }
        return address
    }

    /**
     * Loads all of the user's charges and keeps only this subscription's. getSubscription may
     * trigger a full refetch if the id is not cached.
     */
    private suspend fun getSubscriptionCharges(subscriptionId: Int): Subscription {
        return try {
            val charges = dataSource?.fetchChargesByUser() ?: listOf()
            getSubscription(subscriptionId).apply {
                this.charges = charges.filterBySubscriptionId(id)
                onUpdateSubscriptionSuccess(this)
            }
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
            throw e
        }
    }

    /**
     * A null product id, product or image sets imageUrl to null, overwriting any earlier value.
     */
    private suspend fun updateImageUrl(subscription: Subscription) {
        subscription.imageUrl = subscription.shopifyProductId?.let {
            SubscriptionProductsRepository.getSubscriptionProduct(it)
        }?.image?.original
    }

    /**
     * A null theme option or setting counts as false.
     */
    override val showSubscriptionsOnWeb: Boolean
        get() = if (!isEnabled()) false else BelvirexConfiguration.themeOptions?.manageSubscriptionOnWeb == true

    /**
     * Returns what is cached without fetching; it stays empty until an address fetch or update
     * fills it.
     */
    override fun getLocalAddresses(): List<BelvirexAddress> {
        return addresses
    }

    /**
     * Returns what is cached without fetching; it stays empty until a subscription fetch fills it.
     */
    override fun getLocalSubscriptions(): List<Subscription> {
        return subscriptions
    }
}
