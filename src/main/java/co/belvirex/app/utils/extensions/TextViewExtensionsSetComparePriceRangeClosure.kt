/*
 * Stateless two-string function that ignores both price ranges and returns Unit.
 */
package co.belvirex.app.utils.extensions

internal object TextViewExtensionsSetComparePriceRangeClosure : (String, String) -> Unit {
    override fun invoke(newPriceRange: String, compareAtPriceRange: String) = Unit
}
