/*
 * Binds one shipping method row. The view holder inflates the item layout from the parent unless a
 * binding is supplied. On each bind it sets Compose content inside the app theme and hands the
 * card to a closure that holds the method and this holder.
 */
package co.belvirex.app.checkout.modules.checkout.shippingMethods

import android.view.LayoutInflater
import android.view.ViewGroup
import co.belvirex.app.checkout.databinding.ItemShippingMethodBinding
import co.belvirex.app.models.checkout.ShippingMethod
import co.belvirex.commonui.viewholders.BaseViewHolder
import co.belvirex.commonuicompose.theme.BelvirexTheme

class ShippingMethodViewHolder(
    parent: ViewGroup,
    private val inflater: LayoutInflater = LayoutInflater.from(parent.context),
    private val binding: ItemShippingMethodBinding = ItemShippingMethodBinding.inflate(inflater, parent, false),
    val listener: ShippingMethodListener
) : BaseViewHolder<ShippingMethod>(binding.root) {

    override fun bind(shippingMethod: ShippingMethod) {
        // Calling setContent again replaces the composition from an earlier bind, so a recycled
        // holder shows only the method it was last bound to.
        binding.shippingOption.setContent { BelvirexTheme { ShippingMethodViewHolderBindClosure1x1x1(shippingMethod, this)() } }
    }
}
