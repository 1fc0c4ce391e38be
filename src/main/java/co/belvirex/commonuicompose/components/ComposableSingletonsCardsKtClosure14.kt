/*
 * Draws one checkout shipping charge card from fixed literal values, held in a singleton
 * composable lambda that a composer calls with change flags.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCardsKtClosure14 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the masked flags equal 2 and the composer is skipping;
        // changed = 2 masks to 2 and may skip, while changed = 3 masks to 3 and always renders.
        if ((changed and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-2139072073, changed, -1, "co.belvirex.commonuicompose.components.ComposableSingletons\$CardsKt.lambda-21.<anonymous> (Cards.kt:1450)")
            }
            // Every argument is a literal or a fixed singleton, so every call draws the same card.
            CheckoutShippingChargeSelectionCard("Standard Shipping", "\$4.99", true, ComposableSingletonsCardsKtClosure14x1, null, "Estimated Delivery: 5 Days", composer, 200118, 16)
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
