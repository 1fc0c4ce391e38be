/*
 * Sets a view's ripple tint from the active theme: the primary button fill color under themes v2,
 * otherwise the v1 secondary color.
 */
package co.belvirex.app.utils.extensions

import android.view.View

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.updateRippleTint
import co.belvirex.commondomain.featureflags.FeatureFlagRepository

fun View.setDefaultRippleTint() {
    if (FeatureFlagRepository.isThemesV2Enabled()) {
        val themeV2Colors =
            BelvirexBaseApplication.instance.themesComponent.themeV2Colors

        updateRippleTint(themeV2Colors.buttonPrimaryFillColor(context))
    } else {
        // When the v1 colors or their secondary color are null, the ripple tint is not changed.
        BelvirexBaseApplication.instance.repositoryComponent.themesRepository
            .themeColorsV1
            ?.colorSecondary
            ?.getAsColor()
            ?.let { color ->
                updateRippleTint(color)
            }
    }
}
