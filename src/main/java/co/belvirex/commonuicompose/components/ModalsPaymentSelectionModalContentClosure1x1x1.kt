/*
 * Fills a lazy list with one row per payment method, each row showing the method's name and its
 * branding drawable as an icon.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import co.belvirex.commonuicompose.data.PaymentMethod

import kotlinx.collections.immutable.ImmutableList

internal class ModalsPaymentSelectionModalContentClosure1x1x1(
    private val paymentMethods: ImmutableList<PaymentMethod>,
    private val onPaymentMethodClicked: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Rows are built by index, so an empty list adds no rows; every row is marked selected and
        // all rows share one click callback, which is not told which method was tapped.
        scope.items(count = paymentMethods.size) { index ->
            val method = paymentMethods[index]
            TextLineOption(
                text = method.name,
                leadingIconContent = {
                    Icon(
                        painter = painterResource(id = method.branding),
                        contentDescription = null,
                        tint = Color.Unspecified,
                    )
                },
                selected = true,
                onClick = onPaymentMethodClicked,
            )
        }
    }
}
