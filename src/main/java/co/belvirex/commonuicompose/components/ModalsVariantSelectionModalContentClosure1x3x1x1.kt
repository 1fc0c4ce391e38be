/*
 * Renders one row of a lazy list of variant names. The entry at the given index appears as
 * centred, padded, full-width clickable text, and a divider follows it. The lazy list supplies the
 * scope and the index.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import co.belvirex.commonuicompose.theme.BelvirexTheme
import kotlinx.collections.immutable.ImmutableList

internal class ModalsVariantSelectionModalContentClosure1x3x1x1(
    private val variants: ImmutableList<String>,
    private val onVariantClicked: (String) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within variants, because the list read throws for any other value.
        // The caller's item count therefore has to equal variants.size.
        val option = variants[index]
        Text(
            text = option,
            modifier = Modifier
                .padding(BelvirexTheme.spacing.margin)
                .clickable(
                    onClick = remember(onVariantClicked, option) {
                        // Keyed on both the callback and the option, so the click handler is
                        // rebuilt only when one of them changes and is kept across other
                        // recompositions.
                        ModalsVariantSelectionModalContentClosure1x3x1x1x1x1(onVariantClicked, option)
                    },
                )
                .fillMaxWidth(),
            color = BelvirexTheme.colorPalette.textColors.secondaryColor,
            style = BelvirexTheme.typography.mainText,
            textAlign = TextAlign.Center,
        )

        // Drawn after every variant, including the last one, so each row ends with a divider.
        BelvirexDSLDivider()
    }
}
