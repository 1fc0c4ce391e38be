/*
 * Supplier that reads ThemeV2Colors from the application's themes component on every call, so no
 * value is cached.
 */
package co.belvirex.app.utils.extensions

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

internal object TextViewExtensionsThemeV2ColorsClosure2 : () -> ThemeV2Colors {
    override fun invoke(): ThemeV2Colors =
        BelvirexBaseApplication.instance.themesComponent.themeV2Colors
}
