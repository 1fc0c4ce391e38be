/*
 * Supplies resolved theme values to the UI: text, button, surface, icon, price and accent colors
 * as @ColorInt ints, and button and shadow elevations as Float dp values. All values but the
 * strike-through toggle are resolved through a Context. Some entries are pairs, such as a plain
 * color and a variant with Fallback in its name, and callers choose between them.
 */
package co.belvirex.commondomain.interfaces

import android.content.Context
import androidx.annotation.ColorInt

interface ThemeV2ColorsInterface {
    @ColorInt
    fun primaryTextColor(context: Context): Int
    @ColorInt
    fun primaryTextWithTertiaryFallback(context: Context): Int
    @ColorInt
    fun secondaryTextColor(context: Context): Int
    @ColorInt
    fun disabledColor(context: Context): Int
    @ColorInt
    fun brandPrimaryColor(context: Context): Int
    @ColorInt
    fun errorColor(context: Context): Int
    @ColorInt
    fun successColor(context: Context): Int
    @ColorInt
    fun warningColor(context: Context): Int
    @ColorInt
    fun buttonPrimaryTextColor(context: Context): Int
    @ColorInt
    fun buttonPrimaryFillColor(context: Context): Int
    @ColorInt
    fun buttonSecondaryTextColor(context: Context): Int
    @ColorInt
    fun buttonSecondaryFillColor(context: Context): Int
    @ColorInt
    fun buttonPrimaryOutlineColor(context: Context): Int
    /**
     * The return is nullable, so callers need a path for null, unlike the always non-null
     * buttonPrimaryOutlineColor above.
     */
    @ColorInt
    fun buttonPrimaryOutlineColorIfEnabled(context: Context): Int?
    @ColorInt
    fun buttonSecondaryOutlineColorIfEnabled(context: Context): Int?
    fun buttonSecondaryElevationDp(context: Context): Float
    fun buttonPrimaryElevationDp(context: Context): Float
    fun shadowsElevationDpIfEnabled(context: Context): Float
    @ColorInt
    fun inputBackgroundColor(context: Context): Int
    @ColorInt
    fun pageColor(context: Context): Int
    @ColorInt
    fun modalBackgroundColor(context: Context): Int
    @ColorInt
    fun modalBackgroundWithPrimaryFallback(context: Context): Int
    @ColorInt
    fun headerBackgroundColor(context: Context): Int
    @ColorInt
    fun tabBarColor(context: Context): Int
    @ColorInt
    fun skeletonColor(context: Context): Int
    @ColorInt
    fun imageOverlayColor(context: Context): Int
    @ColorInt
    fun iconsPrimaryColor(context: Context): Int
    @ColorInt
    fun iconsPrimaryWithTertiaryFallbackColor(context: Context): Int
    @ColorInt
    fun iconsSecondaryColor(context: Context): Int
    @ColorInt
    fun iconsHeaderColor(context: Context): Int
    @ColorInt
    fun pageTitleColor(context: Context): Int
    @ColorInt
    fun dividingLinesColor(context: Context): Int
    @ColorInt
    fun priceColor(context: Context): Int
    @ColorInt
    fun salePriceColor(context: Context): Int
    @ColorInt
    fun shopPayColor(context: Context): Int
    @ColorInt
    fun reviewsColor(context: Context): Int
    @ColorInt
    fun favoritesColor(context: Context): Int
    @ColorInt
    fun legalTextColor(context: Context): Int
    @ColorInt
    fun productTitleColor(context: Context): Int
    @ColorInt
    fun subscriptionsColor(context: Context): Int

    /**
     * The only member here that takes no Context.
     */
    fun strikeThroughEnabled(): Boolean
    fun strikeThroughPriceColor(context: Context): Int
}
