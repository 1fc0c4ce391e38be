/*
 * Stacks seven Header instances in one Column, each filled through a different combination of its
 * left, center and right slots with content blocks held by `ComposableSingletons$HeaderKt`.
 * Together they cover every non-empty choice of slots: each alone, each pair, then all three.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHeaderKtClosure5 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // SpaceEvenly gives equal gaps above, between and below the headers, but only when the
        // Column receives more height than they need.
        Column(verticalArrangement = Arrangement.SpaceEvenly) {
            Header(
                left = `ComposableSingletons$HeaderKt`.`lambda-1`
            )
            Header(
                center = `ComposableSingletons$HeaderKt`.`lambda-2`
            )
            Header(
                right = `ComposableSingletons$HeaderKt`.`lambda-3`
            )
            Header(
                left = `ComposableSingletons$HeaderKt`.`lambda-4`,
                right = `ComposableSingletons$HeaderKt`.`lambda-5`
            )
            Header(
                left = `ComposableSingletons$HeaderKt`.`lambda-6`,
                center = `ComposableSingletons$HeaderKt`.`lambda-7`
            )
            Header(
                center = `ComposableSingletons$HeaderKt`.`lambda-8`,
                right = `ComposableSingletons$HeaderKt`.`lambda-9`
            )
            Header(
                left = `ComposableSingletons$HeaderKt`.`lambda-10`,
                center = `ComposableSingletons$HeaderKt`.`lambda-11`,
                right = `ComposableSingletons$HeaderKt`.`lambda-12`
            )
        }
    }
}
