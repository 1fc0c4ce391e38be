/*
 * Deprecated callback reporting a click on a product paired with a variant id, together with the
 * tracker's view source for that click.
 */
package co.belvirex.app.utils.listeners

import co.belvirex.app.utils.pokos.ProductWithVariantId
import com.belvirex.tracker.events.ProductViewSource

@Deprecated("Should move to a domain or core library", replaceWith = ReplaceWith("co.belvirex.<libraryTBD>.<nameOfThisFile>"))
interface ProductWithVariantIdListener {
    fun onProductClicked(productWithVariantId: ProductWithVariantId, source: ProductViewSource)
}
