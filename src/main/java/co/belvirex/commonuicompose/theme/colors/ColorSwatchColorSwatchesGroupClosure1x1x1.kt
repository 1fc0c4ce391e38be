package co.belvirex.commonuicompose.theme.colors

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.belvirex.commonuicompose.theme.BelvirexTheme

// Header item showing the name of a swatch group
internal fun ColorSwatchColorSwatchesGroupClosure1x1x1(
    groupName: String
): @Composable LazyItemScope.() -> Unit = {
    Text(
        text = groupName,
        modifier = Modifier
            .fillMaxWidth()
            .padding(BelvirexTheme.spacing.grid.small),
        color = BelvirexTheme.colorPalette.textColors.primaryColor,
        style = BelvirexTheme.typography.h1
    )
}
