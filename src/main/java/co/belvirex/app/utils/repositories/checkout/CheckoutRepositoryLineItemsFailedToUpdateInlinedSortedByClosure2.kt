/*
 * Compares pairs by their first string only, so pairs with equal keys compare as 0 whatever their
 * second values.
 */
package co.belvirex.app.utils.repositories.checkout

import kotlin.Pair

class CheckoutRepositoryLineItemsFailedToUpdateInlinedSortedByClosure2<T> : Comparator<Pair<String, T>> {
    override fun compare(a: Pair<String, T>, b: Pair<String, T>): Int = compareValues(a.first, b.first)
}
