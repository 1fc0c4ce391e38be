package co.belvirex.commonuicompose.theme.colors

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList

// Row item for the swatch at the given index
internal fun ColorSwatchColorSwatchesGroupClosure1x1x2(
    colorSwatches: ImmutableList<ColorSwatch>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val currentColorSwatch = colorSwatches[index]
    ColorSwatchRow(
        colorName = currentColorSwatch.colorName,
        color = currentColorSwatch.color
    )
}
