/*
 * Tints a Toolbar from the active theme: updateToolbarItemsColor colors the navigation icon,
 * overflow icon and title, and updateBackgroundColor colors the background. The themes v2 feature
 * flag chooses between ThemeV2Colors and the v1 theme colors, both read from the application
 * singleton on each call.
 */
package co.belvirex.app.utils.extensions

import androidx.appcompat.widget.Toolbar

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonandroid.extensions.setDrawableThemeV2Color
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commondomain.featureflags.FeatureFlagRepository

fun Toolbar.updateToolbarItemsColor() {
    val themeV2Colors =
        BelvirexBaseApplication.instance.themesComponent.themeV2Colors

    // Icons use the v2 colors whatever the flag says; a missing icon is skipped.
    navigationIcon?.setDrawableThemeV2Color(themeV2Colors.iconsHeaderColor(context))
    overflowIcon?.setDrawableThemeV2Color(themeV2Colors.iconsHeaderColor(context))

    if (FeatureFlagRepository.isThemesV2Enabled()) {
        setTitleTextColor(themeV2Colors.pageTitleColor(context))
    } else {
        // If the v1 colors or their tertiary color are null, the title keeps its current color.
        BelvirexBaseApplication.instance.repositoryComponent.themesRepository
            .themeColorsV1
            ?.colorTertiary
            ?.getAsColor()
            ?.let { color -> setTitleTextColor(color) }
    }
}

fun Toolbar.updateBackgroundColor() {
    if (FeatureFlagRepository.isThemesV2Enabled()) {
        val themeV2Colors =
            BelvirexBaseApplication.instance.themesComponent.themeV2Colors

        setBackgroundColor(themeV2Colors.headerBackgroundColor(context))
    } else {
        // With no v1 colors or primary color, the background is left unchanged.
        BelvirexBaseApplication.instance.repositoryComponent.themesRepository
            .themeColorsV1
            ?.colorPrimary
            ?.getAsColor()
            ?.let { color -> setBackgroundColor(color) }
    }
}
