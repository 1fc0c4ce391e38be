/*
 * Fills each app switcher spinner row with its title and optional icon and hides the symbol text.
 * It colors the text through setupTextViewsColor from the base adapter, choosing the color by
 * whether themes V2 is enabled.
 */
package co.belvirex.app.utils.adapters

import android.content.Context
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.dashboard.pokos.AppSwitcherSpinnerOption
import co.belvirex.commonandroid.extensions.getCompatColor
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commonui.databinding.ItemOptionSpinnerBinding

class AppSwitcherSpinnerOptionAdapter(
    context: Context,
    items: List<AppSwitcherSpinnerOption>,
    onItemSelected: (position: Int) -> Unit,
) : BaseSpinnerOptionAdapter<AppSwitcherSpinnerOption>(
    context,
    items,
    onItemSelected,
) {
    override fun setupSpinnerOption(
        binding: ItemOptionSpinnerBinding,
        option: AppSwitcherSpinnerOption,
        isDropDownView: Boolean,
    ) = with(binding) {
        optionItemTextView.text=option.title
        iconImageView.apply {
            // With no icon, nothing is set here, but the image view is still made visible.
            option.icon?.let { setImageResource(it) }
            setVisible(true)
        }
        symbolTextView.setVisible(false)
        // Both branches differ only in where the primary text color comes from.
        if (FeatureFlagRepository.isThemesV2Enabled()) {
            val primaryTextColor = BelvirexBaseApplication.instance.themesComponent
                .themeV2Colors
                .primaryTextColor(context)
            setupTextViewsColor(
                binding,
                option,
                isDropDownView,
                primaryTextColor,
            )
        } else {
            // Uses the parsed V1 tertiary color, and falls back to the primary_text_color resource
            // if any link in this chain is null.
            val primaryTextColor = BelvirexBaseApplication.instance.repositoryComponent
                .themesRepository
                .themeColorsV1
                ?.colorTertiary
                ?.getAsColor()
                ?: context.getCompatColor(
                    R.color.primary_text_color
                )
            setupTextViewsColor(
                binding,
                option,
                isDropDownView,
                primaryTextColor,
            )
        }
    }
}
