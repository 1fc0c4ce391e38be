package co.belvirex.commonuicompose.components.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instance used by Label; the first argument is its group key.
object ComposableSingletonsLabelKt {
    /**
     * Built once and reused, so every call passes the same lambda that shows the fixed text
     * "Sample Label".
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        16024978,
        false,
        @Composable { Label("Sample Label") }
    ) as Function2<Composer, Int, Unit>
}
