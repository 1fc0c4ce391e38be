/*
 * Renders a main-menu row with a label, an optional icon and theme colors, and passes every tap to
 * the listener. `bind` reads content only from `MenuItemHolder.Text` with a non-null `menuEntry`.
 * Other holders skip the content setup but still get colors and a click listener. The icon is
 * either a local resource or a web image loaded at a fixed pixel size, with a fallback drawable if
 * loading fails.
 */
package co.belvirex.app.utils.viewholders

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.databinding.TextItemMenuBinding
import co.belvirex.app.models.app.MenuEntry
import co.belvirex.app.models.dashboard.sealeds.MenuItemHolder
import co.belvirex.app.utils.listeners.MainMenuItemClickListener
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.themes.IconProcessor
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commonui.utils.glide.DrawableCustomTarget

class TextMenuViewHolder(parent: ViewGroup, listener: MainMenuItemClickListener) : MainMenuViewHolder(
    view = parent.inflate(R.layout.text_item_menu)
) {

    private val listener: MainMenuItemClickListener = listener
    private val binding: TextItemMenuBinding = TextItemMenuBinding.bind(itemView)

    override fun bind(menuItemHolder: MenuItemHolder) {
        (menuItemHolder as? MenuItemHolder.Text)?.let { text ->
            text.menuEntry?.also {
                setupMenuEntry(it, text.showMenuIcons)
            }
        }
        // The listener is set on every bind and replaces the previous one, so a tap reports the
        // holder from the latest bind.
        setupClickListener(menuItemHolder)
    }

    private fun setupMenuEntry(entry: MenuEntry, showMenuIcons: Boolean) {
        entry.screen.also { screen ->
            binding.apply {
                // The title comes from the entry's screen label; the same screen also supplies the
                // icon.
                titleTextView.text = screen.label

                // When icons are off, `gone` removes the icon from the layout instead of leaving
                // an empty gap.
                if (showMenuIcons) {
                    iconImageView.visible()
                    // The local callback receives a drawable resource id. The network callback
                    // receives a URL and a fallback resource id, which is shown if the web load
                    // fails.
                    with(IconProcessor) { screen.icon.processImage(
                        onLoadLocalIcon = { iconImageView.setImageResource(it) },
                        onLoadNetworkIcon = { url, fallback ->
                            val size =
                                DimensionHelper.convertDpToPixel(46f, itemView.context)
                                    .toInt()
                            DrawableCustomTarget.loadWebIcon(
                                itemView.context,
                                url,
                                size,
                                size,
                                onLoadSuccess = {
                                    iconImageView.setImageDrawable(it)
                                },
                                onLoadFailed = {
                                    iconImageView.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            itemView.context,
                                            fallback
                                        )
                                    )
                                }
                            )
                        }) }
                } else {
                    iconImageView.gone()
                }
            }
        }
        // Colors are applied after the content and on every bind. The icon and the title both take
        // the header icon color.
        val themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

        binding.iconImageView.setColor(themeV2Colors.iconsHeaderColor(itemView.context))
        binding.titleTextView.setTextColor(themeV2Colors.iconsHeaderColor(itemView.context))
    }

    private fun setupClickListener(menuItemHolder: MenuItemHolder) {
        itemView.setSafeOnClickListener {
            listener.onMainMenuItemClicked(menuItemHolder)
        }
    }
}
