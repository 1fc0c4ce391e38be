/*
 * Groups a product tag's string resource, text color int and background drawable resource.
 */
package co.belvirex.app.utils.pokos

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ProductTagData(
    @StringRes val textRes: Int,
    @ColorInt val textColorRes: Int,
    @DrawableRes val backgroundRes: Int
)
