/*
 * A suspend lambda over a CoroutineScope that recolors the activity's header views from an
 * optional V2 theme; the scope argument is unused, and nothing changes when the theme is null.
 */
package co.belvirex.app

import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import kotlinx.coroutines.CoroutineScope

// Applies the V2 theme header colors to the menu, the toolbar and the header icons.
internal class MainActivitySetupHomeUIClosure1x1(
    private val themeV2Colors: ThemeV2Colors?,
    private val mainActivity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // with(mainActivity) makes the activity the receiver, so the bindings resolve on it and
        // the activity itself is passed to the theme's color getters.
        with(mainActivity) {
            // Each of the three null checks stands alone, so a null theme skips them all; the menu
            // and the toolbar both get headerBackgroundColor, while the icons get
            // iconsHeaderColor.
            themeV2Colors?.let {
                menuBinding.menuBackground.setBackgroundColor(
                    themeV2Colors.headerBackgroundColor(this)
                )
            }

            themeV2Colors?.let {
                binding.toolbar.setBackgroundColor(
                    themeV2Colors.headerBackgroundColor(this)
                )
            }

            themeV2Colors?.let {
                // The icon color is read once and reused, so the logout button and both nav item
                // icons always match.
                val iconsColor = themeV2Colors.iconsHeaderColor(this)
                binding.logoutButton.setColor(iconsColor)
                binding.startNavItemIcon.setColor(iconsColor)
                binding.endNavItemIcon.setColor(iconsColor)
            }
        }
    }
}
