package co.belvirex.app.checkout.modules.checkout.shippingMethods

import co.belvirex.app.models.checkout.ShippingMethod
import java.util.concurrent.atomic.AtomicReference

/** The shipping-method card's select action: marks it selected and tells the sheet's listener. */
internal class ShippingMethodViewHolderBindClosure1x1x1x1(
    private val isSelected: AtomicReference<Boolean?>,
    private val holder: ShippingMethodViewHolder,
    private val shippingMethod: ShippingMethod
) : () -> Unit {
    override fun invoke() {
        isSelected.set(true)
        holder.listener.onShippingMethodSelected(shippingMethod)
    }
}
