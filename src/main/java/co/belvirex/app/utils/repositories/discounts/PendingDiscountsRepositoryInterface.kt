package co.belvirex.app.utils.repositories.discounts

import kotlinx.coroutines.flow.Flow

/**
 * Discount codes queued before a checkout exists.
 */
interface PendingDiscountsRepositoryInterface {

    suspend fun add(discount: String)

    suspend fun get(): Set<String>

    fun discounts(): Flow<Set<String>>

    suspend fun clear()
}
