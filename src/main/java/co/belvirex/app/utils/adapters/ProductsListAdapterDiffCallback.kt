/*
 * Tells ListAdapter how to diff products. Items match by the raw id of their product. Contents
 * also compare the favorite flag and the countdown timer data. Only a false-to-true favorite
 * change produces an AnimateFavorite payload.
 */
package co.belvirex.app.utils.adapters

import androidx.recyclerview.widget.DiffUtil
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.utils.sealeds.CollectionChangePayload
import co.belvirex.datamodel.helpers.RawIdHelper

class ProductsListAdapterDiffCallback : DiffUtil.ItemCallback<ProductWithVariant>() {

    override fun areItemsTheSame(oldItem: ProductWithVariant, newItem: ProductWithVariant): Boolean =
            RawIdHelper.rawId(oldItem.product) == RawIdHelper.rawId(newItem.product)

    override fun areContentsTheSame(oldItem: ProductWithVariant, newItem: ProductWithVariant): Boolean {
        // Other product fields are not compared, so a change confined to them does not rebind the
        // row.
        return RawIdHelper.rawId(oldItem.product) == RawIdHelper.rawId(newItem.product)
                && oldItem.favorite == newItem.favorite
                && oldItem.countdownTimerStateHolder?.data == newItem.countdownTimerStateHolder?.data
    }

    override fun getChangePayload(oldItem: ProductWithVariant, newItem: ProductWithVariant): Any? {
        if (!oldItem.favorite && newItem.favorite) {
            return CollectionChangePayload.AnimateFavorite(newItem.product)
        }

        // Unfavoriting and timer changes fall back to the default payload, which gives a plain
        // rebind.
        return super.getChangePayload(oldItem, newItem)
    }
}
