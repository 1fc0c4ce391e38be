package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.belvirex.commonuicompose.theme.BelvirexTheme

// Navigation and primary action icons of the top app bar, drawn from a drawable resource.
internal fun NavigationBelvirexTopAppBarClosure2x1(iconRes: Int): @Composable () -> Unit = {
    BelvirexImage(
        res = iconRes,
        tintColor = BelvirexTheme.colorPalette.coreColors.primaryIcon,
        modifier = Modifier.size(BelvirexTheme.dimensions.icons.large)
    )
}

internal fun NavigationBelvirexTopAppBarClosure3x1(iconRes: Int): @Composable () -> Unit = NavigationBelvirexTopAppBarClosure2x1(iconRes)
