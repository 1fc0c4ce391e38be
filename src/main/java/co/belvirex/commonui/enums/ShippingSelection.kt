/*
 * Shipping choices, each carrying the drawable, title and message resource IDs a screen shows for
 * it; SHIP_TO_ME is the sole entry.
 */
package co.belvirex.commonui.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.belvirex.commonui.R

enum class ShippingSelection(
    @DrawableRes val imageResource: Int,
    @StringRes val titleResource: Int,
    @StringRes val messageResource: Int,
) {
    SHIP_TO_ME(
        R.drawable.ic_shipping_selection_ship_to_me,
        R.string.shipping_selection_ship_to_me_title,
        R.string.shipping_selection_ship_to_me_message,
    ),
}
