package co.belvirex.commonuicompose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletons {

    // Shared composable lambdas for BelvirexApp.kt; both render no content.
    @Suppress("UNCHECKED_CAST")
    internal object BelvirexAppKt {

        /**
         * Key 204868307 identifies this group to the composer, so it must stay stable across
         * recompositions; false marks the lambda as not tracked.
         */
        internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
            204868307,
            false,
            { composer: Composer, changed: Int ->
                if (changed and 0x0000000b != 2 || !composer.skipping) {
                    // Each trace call is guarded, so nothing is recorded unless a trace is
                    // running.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            204868307,
                            changed,
                            -1,
                            "co.belvirex.commonuicompose.ComposableSingletons\$BelvirexAppKt.lambda-1.<anonymous> (BelvirexApp.kt:50)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Reached only when the masked change bits equal 2 and the composer is
                    // skipping, so the group is passed over as it stands.
                    composer.skipToGroupEnd()
                }
            }
        ) as Function2<Composer, Int, Unit>

        /**
         * Same shape as lambda_1 under its own key; the two keys must differ.
         */
        internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
            -237860086,
            false,
            { composer: Composer, changed: Int ->
                if (changed and 0x0000000b != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -237860086,
                            changed,
                            -1,
                            "co.belvirex.commonuicompose.ComposableSingletons\$BelvirexAppKt.lambda-2.<anonymous> (BelvirexApp.kt:81)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        ) as Function2<Composer, Int, Unit>
    }
}
