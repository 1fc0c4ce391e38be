/*
 * Wraps a content lambda in a BelvirexSurface, leaving the surface's first six arguments null or
 * zero and supplying only the content.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCardsKtClosure15 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Renders unless the masked flags equal 2 while the composer is skipping; in that case
        // skipToGroupEnd reuses the earlier output.
        if ((changed and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1798366892, changed, -1, "co.belvirex.commonuicompose.components.ComposableSingletons\$CardsKt.lambda-22.<anonymous> (Cards.kt:1449)")
            }
            // The content comes from the getLambda_21 accessor;
            // ComposableSingletonsCardsKtClosure14 traces itself under the label lambda-21.
            BelvirexSurface_F_jzlyU(null, null, 0L, 0L, null, 0.0f, `ComposableSingletons$CardsKt`.`getLambda_21$commonuicompose_installedRelease`(), composer, 1572864, 63)
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
