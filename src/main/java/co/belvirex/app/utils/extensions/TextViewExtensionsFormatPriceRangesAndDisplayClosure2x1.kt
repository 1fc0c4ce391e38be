/*
 * Function object bound to one TextView; each call passes the new and compare-at price ranges to
 * its setComparePriceRange.
 */
package co.belvirex.app.utils.extensions

import android.widget.TextView

internal class TextViewExtensionsFormatPriceRangesAndDisplayClosure2x1(private val receiver: TextView) :
    (String, String) -> Unit {
    override fun invoke(newPriceRange: String, compareAtPriceRange: String) {
        receiver.setComparePriceRange(newPriceRange, compareAtPriceRange)
    }
}
