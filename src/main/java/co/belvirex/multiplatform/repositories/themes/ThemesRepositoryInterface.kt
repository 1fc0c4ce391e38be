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
    val themeV1StateFlow: StateFlow<ThemeV1>
    val themeV2StateFlow: StateFlow<ThemeV2>
    val themeV2JsonStateFlow: StateFlow<String>

    @Throws(Exception::class)
    suspend fun fetchThemesV2(appId: String)
    @Throws(Exception::class)
    suspend fun fetchThemesV1(appId: String)

    fun getTypography(): Typography
    fun getCartIcon(): Icon
    fun getLoyaltyIcon(): Icon
    fun getProductImageConfiguration(): ProductImagesConfig
    fun getSupportedAspectRatios(): List<String>
    fun getThemeColorsV1(): ColorsV1.ThemeColorsV1
    fun getTextColorsV1(): ColorsV1.TextColorsV1
    fun getStateColors(): ColorsV2.ColorPalette.StateColors
    fun getTextColorsV2(): ColorsV2.ColorPalette.TextColorsV2
    fun getButtonColors(): ColorsV2.ColorPalette.ButtonColors
    fun getCoreColors(): ColorsV2.ColorPalette.CoreColors
}
