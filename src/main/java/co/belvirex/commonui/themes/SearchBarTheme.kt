package co.belvirex.commonui.themes

import android.content.Context
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * Presentation class intended to store color values in a way that the Search Bar can use
 */
class SearchBarTheme(
    private val themeV2: ThemeV2Colors
) {
    /**
     * Colors are looked up per call through the given context; nothing is cached in this class.
     */
    fun primaryIconColor(context: Context) = themeV2.iconsPrimaryColor(context)
    fun secondaryIconColor(context: Context) = themeV2.iconsSecondaryColor(context)
    fun searchHintTextColor(context: Context) = themeV2.secondaryTextColor(context)
    fun dividingLineColor(context: Context) = themeV2.dividingLinesColor(context)
}
