/*
 * Fills a lazy list with one item per entry in variants, handing each row's UI to
 * ModalsVariantSelectionModalContentClosure1x3x1x1, which is built from the same list and click
 * callback.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlinx.collections.immutable.ImmutableList

internal class ModalsVariantSelectionModalContentClosure1x3x1(
    private val variants: ImmutableList<String>,
    private val onVariantClicked: (String) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // One row per variant, rendered by a tracked composable item lambda
        lazyColumn.items(
            count = variants.size,
            itemContent = composableLambdaInstance(
                976782727,
                true,
                @Composable { scope: LazyItemScope, index: Int -> ModalsVariantSelectionModalContentClosure1x3x1x1(variants, onVariantClicked)(scope, index) },
            ) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
