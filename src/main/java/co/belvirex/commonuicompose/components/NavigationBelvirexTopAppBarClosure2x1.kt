package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.belvirex.commonuicompose.theme.BelvirexTheme

// Navigation and primary action icons of the top app bar, drawn from a drawable resource.
internal class NavigationBelvirexTopAppBarClosure2x1(
    private val iconRes: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BelvirexImage(
            res = iconRes,
            tintColor = BelvirexTheme.colorPalette.coreColors.primaryIcon,
            modifier = Modifier.size(BelvirexTheme.dimensions.icons.large)
        )
    }
}

internal typealias NavigationBelvirexTopAppBarClosure3x1 = NavigationBelvirexTopAppBarClosure2x1
