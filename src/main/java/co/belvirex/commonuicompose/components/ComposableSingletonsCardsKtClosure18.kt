/*
 * Draws the ic_right_arrow drawable as a small icon, sized from the theme's small icon dimension
 * and tinted with its secondary icon color. ComposableSingletonsCardsKtClosure19 draws the same
 * icon the same way, so a change meant for both must be made in each.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.material3.Icon_ww6aTOc_3
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCardsKtClosure18 : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // Skips only when changed and 81 equals 16 and the composer is skipping; changed = 16 may
        // skip, while changed = 48 masks to 16 as well.
        if ((changed and 81) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1002008602, changed, -1, "co.belvirex.commonuicompose.components.ComposableSingletons\$CardsKt.lambda-5.<anonymous> (Cards.kt:677)")
            }
            // Size and tint are read from BelvirexTheme on each run rather than fixed, so the
            // arrow follows the dimensions and palette the theme supplies.
            Icon_ww6aTOc_3(painterResource(R.drawable.ic_right_arrow, composer, 0), null, size_3ABfNKs(Modifier.Companion, BelvirexTheme.getDimensions(composer, 6).getIcons().getSmall_D9Ej5fM()), BelvirexTheme.getColorPalette(composer, 6).getCoreColors().getSecondaryIcon_0d7_KjU(), composer, 56, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
