/*
 * Draws a bottom navigation item's icon as a composable function object built from the screen, its
 * selection flag and an Android Context. When invoked, it passes the screen's icon data to
 * LoadableImage with two callbacks. One draws a drawable resource by id, and the other loads a URL
 * through Landscapist's CoilImage. The Context is used only to build the Coil ImageLoader for the
 * network path. Only a network image that loads gets the selection tint. Local drawables and the
 * failure fallback go through Icon without it.
 */
package co.belvirex.commonuicompose.components

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.ui.Screen
import co.belvirex.multiplatform.models.appconfig.Image.ImageType
import coil.ImageLoader
import coil.decode.SvgDecoder
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil.CoilImage
import com.skydoves.landscapist.coil.LocalCoilImageLoader

// Icon of a bottom navigation bar item: a local drawable, or a remote (SVG capable) image
// that falls back to a drawable when loading fails.
internal class NavigationBelvirexBottomNavigationBarClosure1x1x3(
    private val screen: Screen,
    private val selected: Boolean,
    private val context: Context
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // When the screen has no icon, nothing is composed and the item shows no icon. Inside
        // apply, url and type are the icon's own members.
        screen.icon?.apply {
            // isInternal is true only for ImageType.INTERNAL. LoadableImage uses the flag to
            // choose which callback runs, and it supplies the resource ids both callbacks receive.
            LoadableImage(
                co.belvirex.commondomain.R.drawable.menu_icon_about,
                imageUrl = url,
                isInternal = type == ImageType.INTERNAL,
                onLoadLocalIcon = {
                    Icon(
                        painter = painterResource(id = it),
                        contentDescription = screen.label,
                        modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium)
                    )
                },
                onLoadNetworkIcon = { iconUrl, fallbackIconRes ->
                    val svgTint = when (selected) {
                        // The tint is resolved here, during composition, so the success branch
                        // below can capture it as a plain colour.
                        true -> BelvirexTheme.colorPalette.coreColors.brandColorPrimary
                        else -> BelvirexTheme.colorPalette.coreColors.secondaryIcon
                    }

                    val imageLoader = ImageLoader.Builder(context)
                        .crossfade(false)
                        .components {
                            // A new ImageLoader is built each time this callback composes.
                            // Crossfade is off, and an SVG decoder is added so vector icons from
                            // the URL can be decoded and then tinted.
                            add(SvgDecoder.Factory())
                        }
                        .build()

                    CompositionLocalProvider(LocalCoilImageLoader provides imageLoader) {
                        // Providing the loader through LocalCoilImageLoader makes this CoilImage
                        // use it instead of the default loader.
                        CoilImage(
                            imageModel = {
                                iconUrl
                            },
                            modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium),
                            imageOptions = ImageOptions(
                                contentScale = ContentScale.Fit
                            ),
                            success = { _, painter ->
                                Image(
                                    painter = painter,
                                    contentDescription = screen.label,
                                    modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium),
                                    colorFilter = ColorFilter.tint(svgTint)
                                )
                            },
                            failure = {
                                with(LogHelper) {
                                    // The failure reason's message may be null and is logged
                                    // as-is. The tag comes from the CoilImage scope receiver. The
                                    // fallback resource is then drawn at the same medium size, so
                                    // the item still shows an icon.
                                    logError(this@CoilImage.TAG, "failed to load icon ${it.reason?.message}")
                                }

                                Icon(
                                    painter = painterResource(id = fallbackIconRes),
                                    contentDescription = screen.label,
                                    modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium)
                                )
                            }
                        )
                    }
                }
            )
        }
    }
}
