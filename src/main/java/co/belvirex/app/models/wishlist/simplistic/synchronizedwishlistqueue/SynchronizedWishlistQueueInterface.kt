package co.belvirex.app.models.wishlist.simplistic.synchronizedwishlistqueue

import co.belvirex.app.models.wishlist.simplistic.SimplisticWishlistDataRequest
import co.belvirex.app.utils.enums.WishlistActionRequest

/**
 *
 * The `SynchronizedWishlistQueueInterface` defines a container for managing [SimplisticWishlistDataRequest] objects
 * in a thread-safe, synchronized queue. It provides standard queue operations along with special methods for
 * wishlist-specific actions such as adding, removing, and checking for items based on [rawVariantId] and [WishlistActionRequest].
 *
 *
 */
interface SynchronizedWishlistQueueInterface {

    /**
     * Returns the current size of the queue.
     *
     * @return The number of elements currently in the queue.
     */
    val size: Int

    /**
     * Adds a new [SimplisticWishlistDataRequest] to the queue.
     *
     * @param element The [SimplisticWishlistDataRequest] to add.
     * @return `true` if the element was successfully added to the queue,
     *         `false` if the queue reached its maximum capacity.
     */
    fun add(element: SimplisticWishlistDataRequest): Boolean

    /**
     * Removes a specific [SimplisticWishlistDataRequest] from the queue.
     *
     * @param wishlistDataRequest The [SimplisticWishlistDataRequest] to remove.
     */
    fun remove(wishlistDataRequest: SimplisticWishlistDataRequest)

    /**
     * Checks if the queue contains a [SimplisticWishlistDataRequest] with a specific [rawVariantId]
     * and [WishlistActionRequest].
     *
     * @param rawVariantId The raw variant ID to search for.
     * @param actionType The [WishlistActionRequest] to match.
     * @return `true` if the queue contains an element with the matching [rawVariantId] and [actionType],
     *         `false` otherwise.
     */
    fun contains(rawVariantId: String, actionType: WishlistActionRequest): Boolean

    /**
     * Checks if the queue contains a [SimplisticWishlistDataRequest] with a specific [rawVariantId],
     * irrespective of the [WishlistActionRequest].
     *
     * @param rawVariantId The raw variant ID to search for.
     * @return `true` if the queue contains an element with the matching [rawVariantId],
     *         `false` otherwise.
     */
    fun contains(rawVariantId: String): Boolean


    /**
     * Removes and returns the first [SimplisticWishlistDataRequest] from the queue.
     * If the queue is empty, `null` is returned.
     *
     * @return The first [SimplisticWishlistDataRequest] in the queue, or `null` if the queue is empty.
     */
    fun unqueueFirstOrNull(): SimplisticWishlistDataRequest?


    /**
     * Removes the first [SimplisticWishlistDataRequest] with a matching [rawVariantId] from the queue.
     * If no matching element is found, `null` is returned.
     *
     * @param rawVariantId The raw variant ID to search for.
     * @return The removed [SimplisticWishlistDataRequest], or `null` if no matching element is found.
     */
    fun removeOrNull(rawVariantId: String): SimplisticWishlistDataRequest?
}
