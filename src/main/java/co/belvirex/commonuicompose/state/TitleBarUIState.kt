/*
 * Optional start, center and end title bar items plus colors, all null by default; center accepts
 * only the NavItemTitleBarCenter type.
 */
package co.belvirex.commonuicompose.state

import co.belvirex.commondomain.interfaces.ThemeV2ColorsInterface
import co.belvirex.multiplatform.models.appconfig.NavItemConfig

data class TitleBarUIState(
    val start: NavItemConfig? = null,
    val center: NavItemConfig.NavItemTitleBarCenter? = null,
    val end: NavItemConfig? = null,
    val themeV2Colors: ThemeV2ColorsInterface? = null,
)
