/*
 * Binds a country menu row to a spinner whose adapter is rebuilt on every bind from the holder's
 * options. The closed spinner's text takes the header icon color from the themes component. The
 * chosen position is written back into the holder, and that same holder is then passed to the
 * listener.
 */
package co.belvirex.app.utils.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.dashboard.sealeds.MenuItemHolder
import co.belvirex.app.utils.adapters.CountrySpinnerOptionAdapter
import co.belvirex.app.utils.listeners.MainMenuItemClickListener
import co.belvirex.commonui.databinding.SpinnerItemMenuBinding

/** Side-menu row with the country (currency) picker; a new choice goes to the listener as the updated holder. */
class CountrySpinnerViewHolder(
    parent: ViewGroup,
    private val listener: MainMenuItemClickListener,
    private val binding: SpinnerItemMenuBinding =
        SpinnerItemMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : MainMenuViewHolder(binding.root) {

    override fun bind(menuItemHolder: MenuItemHolder) {
        // Other menu item types leave the row unbound.
        val countrySpinner = menuItemHolder as? MenuItemHolder.CountrySpinner ?: return
        val context = itemView.context
        // Only a position that differs from the stored one updates the holder and notifies the
        // listener; picking the same position again is ignored.
        val adapter = CountrySpinnerOptionAdapter(
            context = context,
            items = countrySpinner.options,
            nonDropdownTextColor = BelvirexBaseApplication.instance.themesComponent.themeV2Colors.iconsHeaderColor(context),
            onItemSelected = { position ->
                if (position != countrySpinner.selectedPosition) {
                    countrySpinner.selectedPosition = position
                    listener.onMainMenuItemClicked(countrySpinner)
                }
            }
        )
        adapter.selectedIndex = countrySpinner.selectedPosition
        binding.menuItemSpinner.adapter = adapter
    }
}
