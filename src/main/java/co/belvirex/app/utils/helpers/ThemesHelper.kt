/*
 * Reads the theme's product image configuration and turns it into a Compose aspect-ratio Modifier
 * and a ContentScale for product images.
 */
package co.belvirex.app.utils.helpers

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.multiplatform.models.themes.ProductImageScale
import co.belvirex.multiplatform.models.themes.ProductImagesConfig

object ThemesHelper {

  fun configureAspectRatioAndScale(): Pair<Modifier, ContentScale> {
    val imageConfig: ProductImagesConfig? =
      BelvirexBaseApplication.instance.repositoryComponent.themesRepository.productImageConfiguration

    // Falls back to 2:3 when no supported aspect ratio is configured
    val aspectRatio =
      imageConfig?.aspectRatio?.takeIf {
        // The configured ratio is used only if it appears in supportedAspectRatios; otherwise the
        // fallback "2:3" applies.
        it in BelvirexBaseApplication.instance.repositoryComponent.themesRepository.supportedAspectRatios
      } ?: "H, 2:3".removePrefix("H, ")
    // The value must have the form "W:H" with numeric parts, e.g. "3:4" gives 3 / 4 = 0.75; other
    // input makes toFloat throw.
    val (width, height) = aspectRatio.split(":").map { it.toFloat() }
    val ratio = width / height

    val modifier = Modifier.aspectRatio(ratio)

    // FILL and a missing scaling setting both map to Crop; only FIT gives Fit.
    val scale = when (imageConfig?.scaling) {
      ProductImageScale.FIT -> ContentScale.Fit
      ProductImageScale.FILL -> ContentScale.Crop
      else -> ContentScale.Crop
    }

    return Pair(modifier, scale)
  }
}
