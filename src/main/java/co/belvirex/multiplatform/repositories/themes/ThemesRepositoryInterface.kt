/*
 * Declares the contract for a source of app themes. It exposes the V1 theme, the V2 theme and the
 * raw V2 JSON as observable StateFlows, and its suspend fetch calls are keyed by an app id. Its
 * other read-only properties give direct access to typography, icons, product image settings,
 * supported aspect ratios and the V1 and V2 colour groups. Every one of these properties is
 * nullable except the aspect-ratio list.
 */
package co.belvirex.multiplatform.repositories.themes

import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.models.themes.ColorsV2
import co.belvirex.multiplatform.models.themes.Icon
import co.belvirex.multiplatform.models.themes.ProductImagesConfig
import co.belvirex.multiplatform.models.themes.ThemeV1
import co.belvirex.multiplatform.models.themes.ThemeV2
import co.belvirex.multiplatform.models.themes.Typography
import kotlinx.coroutines.flow.StateFlow

interface ThemesRepositoryInterface {
    val themeV1StateFlow: StateFlow<ThemeV1?>
    val themeV2StateFlow: StateFlow<ThemeV2?>
    val themeV2JsonStateFlow: StateFlow<String?>

    @Throws(Exception::class)
    suspend fun fetchThemesV2(appId: String)
    @Throws(Exception::class)
    suspend fun fetchThemesV1(appId: String)

    val typography: Typography?
    val cartIcon: Icon?
    val loyaltyIcon: Icon?
    val productImageConfiguration: ProductImagesConfig?
    val supportedAspectRatios: List<String>
    val themeColorsV1: ColorsV1.ThemeColorsV1?
    val textColorsV1: ColorsV1.TextColorsV1?
    val stateColors: ColorsV2.ColorPalette.StateColors?
    val textColorsV2: ColorsV2.ColorPalette.TextColorsV2?
    val buttonColors: ColorsV2.ColorPalette.ButtonColors?
    val coreColors: ColorsV2.ColorPalette.CoreColors?
}
