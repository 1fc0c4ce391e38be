/*
 * Binds an app-switcher menu row to a spinner whose adapter is rebuilt on every bind from the
 * holder's options. The holder's selectedPosition is both shown and changed in place, so the
 * listener receives the same holder object carrying the new position.
 */
package co.belvirex.app.utils.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import co.belvirex.app.models.dashboard.sealeds.MenuItemHolder
import co.belvirex.app.utils.adapters.AppSwitcherSpinnerOptionAdapter
import co.belvirex.app.utils.listeners.MainMenuItemClickListener
import co.belvirex.commonui.databinding.SpinnerItemMenuBinding

/** Side-menu row with the app (storefront) switcher; a new choice goes to the listener as the updated holder. */
class AppSwitcherSpinnerViewHolder(
    parent: ViewGroup,
    private val listener: MainMenuItemClickListener,
    private val binding: SpinnerItemMenuBinding =
        SpinnerItemMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : MainMenuViewHolder(binding.root) {

    override fun bind(menuItemHolder: MenuItemHolder) {
        // Rows of any other menu item type are left unbound.
        val appSwitcherSpinner = menuItemHolder as? MenuItemHolder.AppSwitcherSpinner ?: return
        // Picking the position that is already selected is ignored; only a real change updates the
        // holder and notifies the listener.
        val adapter = AppSwitcherSpinnerOptionAdapter(
            itemView.context,
            appSwitcherSpinner.options,
        ) { position ->
            if (position != appSwitcherSpinner.selectedPosition) {
                appSwitcherSpinner.selectedPosition = position
                listener.onMainMenuItemClicked(appSwitcherSpinner)
            }
        }
        adapter.selectedIndex = appSwitcherSpinner.selectedPosition
        binding.menuItemSpinner.adapter = adapter
    }
}
