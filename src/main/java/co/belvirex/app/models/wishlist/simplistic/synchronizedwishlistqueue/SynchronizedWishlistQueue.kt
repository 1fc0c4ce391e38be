package co.belvirex.app.models.wishlist.simplistic.synchronizedwishlistqueue

import co.belvirex.app.models.wishlist.simplistic.SimplisticWishlistDataRequest
import co.belvirex.app.utils.enums.WishlistActionRequest
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

// Given that this class has the limitation of only being thread-safe within its own access permissions, it's up to each
// consumer to synchronize the whole block of operations that require the operations to be executed atomically.
class SynchronizedWishlistQueue(
    private var maxSize: Int = Int.MAX_VALUE // Allows the capacity to be set during initialization
) :
    SynchronizedWishlistQueueInterface {

    private val list = mutableListOf<SimplisticWishlistDataRequest>()
    private val reentrantLock = ReentrantLock()

    override val size: Int
        get() = reentrantLock.withLock { list.size }

    override fun add(element: SimplisticWishlistDataRequest): Boolean {
        return reentrantLock.withLock {
            // Returns false instead of throwing once full; the default Int.MAX_VALUE makes the
            // limit effectively unreachable.
            if (list.size < maxSize) {
                list.add(element)  // Enforce capacity limit
            } else {
                false
            }
        }
    }

    override fun remove(wishlistDataRequest: SimplisticWishlistDataRequest) {
        reentrantLock.withLock {
            // Drops every entry equal to the argument, not only the first, so duplicates queued
            // earlier all go.
            list.removeAll { it == wishlistDataRequest }
        }
    }

    override fun contains(
        rawVariantId: String,
        actionType: WishlistActionRequest
    ): Boolean =
        reentrantLock.withLock {
            list.any { it.rawVariantId == rawVariantId && it.actionType == actionType }
        }

    override fun contains(
        rawVariantId: String
    ): Boolean =
        reentrantLock.withLock {
            list.any { it.rawVariantId == rawVariantId }
        }
    override fun unqueueFirstOrNull(): SimplisticWishlistDataRequest? = reentrantLock.withLock {
        // Takes from the head, so requests leave in the order add accepted them.
        list.removeFirstOrNull()
    }

    override fun removeOrNull(rawVariantId: String): SimplisticWishlistDataRequest? = reentrantLock.withLock {
        // Only the earliest match is removed; later entries with the same rawVariantId stay queued
        // in order.
        val index = list.indexOfFirst { it.rawVariantId == rawVariantId }
        if (index != -1) list.removeAt(index) else null
    }
}
