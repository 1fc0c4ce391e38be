/*
 * Draws the ic_frequency_truck drawable as an icon with no content description, no modifier and an
 * unspecified tint, from a singleton composable lambda.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.material3.Icon_ww6aTOc_3
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import co.belvirex.commonuicompose.R
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCardsKtClosure17 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when changed and 11 equals 2 and the composer is skipping; changed = 2 can
        // skip, while changed = 6 masks to 2 as well and can also skip.
        if ((changed and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-255709062, changed, -1, "co.belvirex.commonuicompose.components.ComposableSingletons\$CardsKt.lambda-4.<anonymous> (Cards.kt:668)")
            }
            // Color.Unspecified is passed as the tint, so the icon keeps the drawable's own colors
            // and does not take on a theme color.
            Icon_ww6aTOc_3(painterResource(R.drawable.ic_frequency_truck, composer, 0), null, null, Color.Companion.getUnspecified_0d7_KjU(), composer, 3128, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
