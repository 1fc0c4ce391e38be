/*
 * Draws a navigation drawer item's icon as a composable that takes a drawable resource id. The
 * label captured at construction becomes the content description.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import co.belvirex.commonuicompose.theme.BelvirexTheme

// Icon of a navigation drawer item, drawn from a drawable resource.
internal class NavigationBelvirexNavigationDrawerItemClosure2x1(
    private val label: String
) : @Composable (Int) -> Unit {

    @Composable
    override fun invoke(iconRes: Int) {
        // The icon uses the theme's medium icon size, as the bottom bar icons do.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = label,
            modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium)
        )
    }
}
