/*
 * Supplies shipping-method rows to a RecyclerView. ListAdapter diffs each submitted list in the
 * background, ShippingMethodViewHolder builds each row with the shared listener, and binding hands
 * the holder the item at its position.
 */
package co.belvirex.app.checkout.modules.checkout.shippingMethods

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.checkout.ShippingMethod
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

class ShippingMethodAdapter(
    private val shippingMethodListener: ShippingMethodListener,
    private val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors
) : ListAdapter<ShippingMethod, ShippingMethodViewHolder>(ShippingMethodDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShippingMethodViewHolder =
        ShippingMethodViewHolder(parent, listener = shippingMethodListener)

    override fun onBindViewHolder(holder: ShippingMethodViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Both checks compare with ShippingMethod equality. An item whose fields change counts as a
     * removed row plus an inserted one rather than an updated row, and areContentsTheSame is only
     * reached for items already equal.
     */
    private class ShippingMethodDiffCallback : DiffUtil.ItemCallback<ShippingMethod>() {
        override fun areItemsTheSame(
            oldItem: ShippingMethod,
            newItem: ShippingMethod
        ): Boolean =
            oldItem == newItem


        override fun areContentsTheSame(
            oldItem: ShippingMethod,
            newItem: ShippingMethod
        ): Boolean =
            oldItem == newItem
    }
}
