/*
 * Composes one shipping option card. It shows the method name, the rate price as currency (empty
 * when there is no price), the method's selected flag and an optional delivery date. The select
 * handler is built from an AtomicReference seeded with the remembered selection, together with the
 * holder and the method.
 */
package co.belvirex.app.checkout.modules.checkout.shippingMethods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import co.belvirex.app.models.checkout.ShippingMethod
import co.belvirex.commonuicompose.components.CheckoutShippingChargeSelectionCard
import java.util.concurrent.atomic.AtomicReference

internal class ShippingMethodViewHolderBindClosure1x1x1(
    private val shippingMethod: ShippingMethod,
    private val holder: ShippingMethodViewHolder
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val isSelected = AtomicReference<Boolean?>()
        // Selection state is remembered across recompositions and shared with the select action
        isSelected.set(remember { shippingMethod.isSelected })

        CheckoutShippingChargeSelectionCard(
            shippingMethod.name,
            shippingMethod.shippingRate.price?.amountAsCurrency.orEmpty(),
            shippingMethod.isSelected,
            ShippingMethodViewHolderBindClosure1x1x1x1(isSelected, holder, shippingMethod),
            estimatedDeliveryDate = if (shippingMethod.estimatedDeliveryDate != null) shippingMethod.formattedEstimatedDeliveryDate() else null,
        )
    }
}
