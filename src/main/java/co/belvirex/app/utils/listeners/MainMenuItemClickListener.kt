/*
 * Receives the menu item holder of the clicked main menu entry.
 */
package co.belvirex.app.utils.listeners

import co.belvirex.app.models.dashboard.sealeds.MenuItemHolder

interface MainMenuItemClickListener {
    fun onMainMenuItemClicked(menuItemHolder: MenuItemHolder)
}
