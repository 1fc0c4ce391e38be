/*
 * Draws a column of seven Header rows, each filling a different mix of its left, center and right
 * slots with content taken from `ComposableSingletons$HeaderKt`. The rows cover each slot alone,
 * each pair of slots, and then all three together. The object is itself a composable function, so
 * calling invoke inside a composition draws the whole column.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHeaderKtClosure5 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // SpaceEvenly spreads any spare height equally above, between and below the seven headers.
        Column(verticalArrangement = Arrangement.SpaceEvenly) {
            // Slots left out of a call take whatever defaults Header declares for them.
            Header(
                leftComposable = `ComposableSingletons$HeaderKt`.`lambda-1`
            )
            Header(
                centerComposable = `ComposableSingletons$HeaderKt`.`lambda-2`
            )
            Header(
                rightComposable = `ComposableSingletons$HeaderKt`.`lambda-3`
            )
            Header(
                leftComposable = `ComposableSingletons$HeaderKt`.`lambda-4`,
                rightComposable = `ComposableSingletons$HeaderKt`.`lambda-5`
            )
            Header(
                leftComposable = `ComposableSingletons$HeaderKt`.`lambda-6`,
                centerComposable = `ComposableSingletons$HeaderKt`.`lambda-7`
            )
            Header(
                centerComposable = `ComposableSingletons$HeaderKt`.`lambda-8`,
                rightComposable = `ComposableSingletons$HeaderKt`.`lambda-9`
            )
            Header(
                leftComposable = `ComposableSingletons$HeaderKt`.`lambda-10`,
                centerComposable = `ComposableSingletons$HeaderKt`.`lambda-11`,
                rightComposable = `ComposableSingletons$HeaderKt`.`lambda-12`
            )
        }
    }
}
