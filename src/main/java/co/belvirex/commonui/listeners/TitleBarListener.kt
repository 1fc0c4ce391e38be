/*
 * Declares one callback, onSetEndNavItemIcon, which takes a NavItemConfig argument.
 */
package co.belvirex.commonui.listeners

import co.belvirex.multiplatform.models.appconfig.NavItemConfig

interface TitleBarListener {
    fun onSetEndNavItemIcon(navItemConfig: NavItemConfig)
}
