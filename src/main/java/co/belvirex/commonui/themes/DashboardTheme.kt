package co.belvirex.commonui.themes

import android.content.Context
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * Presentation class intended to store color values in a way that the Dashboard can use
 */
class DashboardTheme(
    private val themeV2Colors: ThemeV2Colors
) {
    /**
     * Each color is resolved from the given context on every call rather than stored, so the tab
     * bar and page match that context's theme.
     */
    fun screenBackgroundColor(context: Context) = themeV2Colors.pageColor(context)

    fun tabBarSelectedIndicatorColor(context: Context) = themeV2Colors.brandPrimaryColor(context)
    fun tabBarSelectedTextColor(context: Context) = themeV2Colors.primaryTextColor(context)
    fun tabBarNormalTextColor(context: Context) = themeV2Colors.secondaryTextColor(context)
    fun tabBarBackgroundColor(context: Context) = themeV2Colors.tabBarColor(context)
}
