/*
 * Product clicks must be handled; view-all has an empty default.
 */
package co.belvirex.app.utils.listeners

import co.belvirex.datamodel.models.ugc.UGCProduct

interface UGCListener {
    fun onProductClicked(product: UGCProduct)
    fun onViewAllClicked() {}
}
