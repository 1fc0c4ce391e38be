package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import co.belvirex.commonuicompose.theme.BelvirexTheme
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil.CoilImage

// Icon of a navigation drawer item loaded from a URL, or the fallback drawable when loading fails.
internal fun NavigationBelvirexNavigationDrawerItemClosure2x2(label: String): @Composable (String, Int) -> Unit = { iconUrl, fallbackIconRes ->
    CoilImage(
        imageModel = { iconUrl },
        modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium),
        imageOptions = ImageOptions(contentScale = ContentScale.Fit, contentDescription = label),
        failure = {
            Icon(
                painter = painterResource(id = fallbackIconRes),
                contentDescription = label,
                modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium)
            )
        }
    )
}
