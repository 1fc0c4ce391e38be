/*
 * Inflates a label and an icon, and lets callers set the label text and tint both views with the
 * theme's subscriptions colour.
 */
package co.belvirex.commonui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import co.belvirex.commonui.databinding.ViewSubscriptionBinding
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * Subscription icon with a label (e.g. the subscription discount of an item).
 */
class SubscriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewSubscriptionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null text leaves the label empty.
     */
    fun setText(text: String?) {
        binding.label.text = text
    }

    fun applyTheme(themeV2Colors: ThemeV2Colors) {
        // One colour is read from the theme and used for both the text and the icon tint, so the
        // two match after applyTheme.
        val subscriptionsColor = themeV2Colors.subscriptionsColor(context)
        binding.label.setTextColor(subscriptionsColor)
        binding.subscriptionIcon.imageTintList = ColorStateList.valueOf(subscriptionsColor)
    }
}
