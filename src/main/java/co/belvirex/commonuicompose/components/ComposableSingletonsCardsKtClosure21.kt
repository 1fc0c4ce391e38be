/*
 * Draws one text option row that prompts for a billing address, pairing a leading lambda with a
 * localized string in theme styling. It has the same shape as ComposableSingletonsCardsKtClosure16
 * and differs only in its string resource and leading lambda.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCardsKtClosure21 : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // Masks with 81 and compares against 16; changed = 16 may skip when the composer is
        // skipping, while changed = 1 masks to 1 and renders.
        if ((changed and 81) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-614651047, changed, -1, "co.belvirex.commonuicompose.components.ComposableSingletons\$CardsKt.lambda-8.<anonymous> (Cards.kt:795)")
            }
            // The leading slot comes from getLambda_7, and the text comes from
            // checkout_add_billing_address, drawn in the main text style and secondary text color.
            TextLineOption_Y38o4t0(null, null, null, `ComposableSingletons$CardsKt`.`getLambda_7$commonuicompose_installedRelease`(), stringResource(R.string.checkout_add_billing_address, composer, 0), BelvirexTheme.getTypography(composer, 6).getMainText(), BelvirexTheme.getColorPalette(composer, 6).getTextColors().getSecondaryColor_0d7_KjU(), null, null, 0L, null, null, 0L, null, 0.0f, null, false, false, null, null, composer, 3072, 0, 1048455)
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
