/*
 * A suspend lambda, ignoring its CoroutineScope, that recolors the activity's header from optional
 * V1 theme colors; each step runs only when its value is present.
 */
package co.belvirex.app

import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.strings.asColor
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import kotlinx.coroutines.CoroutineScope

// Applies the V1 theme colors to the toolbar, the menu and the header icons.
internal class MainActivitySetupHomeUIClosure1x2(
    private val themeColorsV1: ColorsV1.ThemeColorsV1?,
    private val mainActivity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(mainActivity) {
            // colorPrimary goes through asColor first; if the theme, the field or the converted
            // color is null, the toolbar and the menu keep their current background.
            themeColorsV1?.colorPrimary?.asColor?.let {
                binding.toolbar.setBackgroundColor(it)
                menuBinding.menuBackground.setBackgroundColor(it)
            }

            // colorTertiary is passed to setColor directly, without asColor, and all three icons
            // are left alone when it is missing.
            themeColorsV1?.colorTertiary?.let {
                binding.logoutButton.setColor(it)
                binding.startNavItemIcon.setColor(it)
                binding.endNavItemIcon.setColor(it)
            }
        }
    }
}
