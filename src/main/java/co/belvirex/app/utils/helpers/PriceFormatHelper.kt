package co.belvirex.app.utils.helpers

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import co.belvirex.app.BelvirexBaseApplication

/**
 * The spans of the price texts: the price as it is, the compare-at price after its prefix, struck through unless the
 * theme's strike-through price style is off.
 */
object PriceFormatHelper {

    val compareAtPriceStrikethrough: Boolean
        get() = BelvirexBaseApplication.instance.themesComponent.themeV2Colors.strikeThroughEnabled()

    fun getPriceSpannable(price: String): Spannable = SpannableString(price)

    fun getCompareAtSpannable(compareAtPrice: String, prefix: String = ""): Spannable {
        val text = if (prefix.isEmpty()) compareAtPrice else "$prefix $compareAtPrice"
        return SpannableString(text).apply {
            if (compareAtPriceStrikethrough) {
                setSpan(StrikethroughSpan(), text.length - compareAtPrice.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
