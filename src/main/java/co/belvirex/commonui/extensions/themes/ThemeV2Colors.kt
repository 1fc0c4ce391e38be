/*
 * Resolves theme colors to packed color ints. Each role is read from an optional V2 palette; a few
 * roles then try an optional V1 theme color, and every color role ends at a color resource read
 * through the given Context. The four private palette getters walk colorsV2 again on every call,
 * so nothing is cached, and a null colorsV2 or colorPalette sends every lookup to its fallbacks.
 * The methods do not depend on each other's call order. Flag methods turn palette booleans into a
 * fixed elevation or an optional outline color.
 */
package co.belvirex.commonui.extensions.themes

import android.content.Context
import co.belvirex.commonandroid.extensions.getCompatColor
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commondomain.interfaces.ThemeV2ColorsInterface
import co.belvirex.commonresources.R
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.models.themes.ColorsV2
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.orTrue

/**
 * Theme V2 Colors.
 *
 * Each color is read from the V2 color palette.
 *
 * Some colors, when the V2 value is missing, fall back to a V1 color if defined
 * rather than to a local xml constant.
 */

class ThemeV2Colors(
    private val fallbackColors: ColorsV1.ThemeColorsV1?,
    private val colorsV2: ColorsV2?
) : ThemeV2ColorsInterface {

    /**
     * Null when colorsV2 or its colorPalette is null. The text-color methods and
     * strikeThroughEnabled read it afresh on each call.
     */
    private val textColors: ColorsV2.ColorPalette.TextColorsV2?
        get() = colorsV2?.colorPalette?.textColorsV2
    /**
     * Feeds the core color methods and shadowsElevationDpIfEnabled.
     */
    private val coreColors: ColorsV2.ColorPalette.CoreColors?
        get() = colorsV2?.colorPalette?.coreColors
    /**
     * Feeds the button color, outline and elevation methods.
     */
    private val buttonColors: ColorsV2.ColorPalette.ButtonColors?
        get() = colorsV2?.colorPalette?.buttonColors
    /**
     * Feeds the state color methods, none of which has a V1 step.
     */
    private val stateColors: ColorsV2.ColorPalette.StateColors?
        get() = colorsV2?.colorPalette?.stateColors

    /** Core Colors **/
    override fun headerBackgroundColor(context: Context): Int {
        // Three-step chain: the V2 headerBackground via getAsColor, then the V1 colorPrimary, then
        // the header_background resource. For example, with no V2 palette but a V1 colorPrimary
        // that converts, the V1 primary wins and the resource is never read.
        return coreColors
            ?.headerBackground
            ?.getAsColor() ?: getPrimaryFallbackColor() ?: context.getCompatColor(R.color.header_background)
    }

    override fun pageColor(context: Context): Int {
        // Two steps only: the V2 pageColor, else the page_color resource. Unlike
        // headerBackgroundColor, the V1 colors are not consulted.
        return coreColors
            ?.pageColor
            ?.getAsColor() ?: context.getCompatColor(R.color.page_color)
    }

    override fun inputBackgroundColor(context: Context): Int {
        return coreColors
            ?.inputBackground
            ?.getAsColor() ?: context.getCompatColor(R.color.input_background)
    }

    override fun modalBackgroundColor(context: Context): Int {
        return coreColors
            ?.modalBackground
            ?.getAsColor() ?: context.getCompatColor(R.color.modal_background)
    }

    /**
     * Reads the same V2 modalBackground as modalBackgroundColor but tries the V1 primary color
     * before the modal_background resource. The two methods can differ only when the V2 value does
     * not resolve.
     */
    override fun modalBackgroundWithPrimaryFallback(context: Context): Int {
        return coreColors
            ?.modalBackground
            ?.getAsColor() ?: getPrimaryFallbackColor() ?: context.getCompatColor(R.color.modal_background)
    }

    override fun tabBarColor(context: Context): Int {
        return coreColors
            ?.tabBar
            ?.getAsColor() ?: context.getCompatColor(R.color.tab_bar)
    }

    override fun dividingLinesColor(context: Context): Int {
        return coreColors
            ?.dividingLines
            ?.getAsColor() ?: context.getCompatColor(R.color.dividing_lines)
    }

    /**
     * Falls back to the V1 tertiary color, not the primary, before the header_icon resource.
     */
    override fun iconsHeaderColor(context: Context): Int {
        return coreColors
            ?.headerIcon
            ?.getAsColor() ?: getTertiaryFallbackColor() ?: context.getCompatColor(R.color.header_icon)
    }

    override fun iconsPrimaryColor(context: Context): Int {
        return coreColors
            ?.primaryIcon
            ?.getAsColor() ?: context.getCompatColor(R.color.icons_primary)
    }

    /**
     * Reads the same V2 primaryIcon field as iconsPrimaryColor. The only difference is the V1
     * tertiary step before icons_primary.
     */
    override fun iconsPrimaryWithTertiaryFallbackColor(context: Context): Int {
        return coreColors
            ?.primaryIcon
            ?.getAsColor() ?: getTertiaryFallbackColor() ?: context.getCompatColor(R.color.icons_primary)
    }

    override fun iconsSecondaryColor(context: Context): Int {
        return coreColors
            ?.secondaryIcon
            ?.getAsColor() ?: context.getCompatColor(R.color.icons_secondary)
    }

    override fun brandPrimaryColor(context: Context): Int {
        return coreColors
            ?.brandColorPrimary
            ?.getAsColor() ?: context.getCompatColor(R.color.brand_primary)
    }

    /**
     * shadowsEnabled goes through orTrue, while the button shadow flags below go through orFalse,
     * so a missing flag need not resolve the same way here. The result is ELEVATION_TRUE (4F) or
     * ELEVATION_FALSE (0F), and context is not read.
     */
    override fun shadowsElevationDpIfEnabled(context: Context): Float {
        return if (coreColors?.shadowsEnabled.orTrue()) {
            ELEVATION_TRUE
        } else {
            ELEVATION_FALSE
        }
    }

    /** Button Colors **/
    override fun buttonPrimaryFillColor(context: Context): Int {
        // This is the only button color with a V1 step: the V2 buttonPrimaryFill, then the V1
        // colorSecondary, then the button_primary_fill resource.
        return buttonColors
            ?.buttonPrimaryFill
            ?.getAsColor() ?: getSecondaryFallbackColor() ?: context.getCompatColor(R.color.button_primary_fill)
    }

    override fun buttonPrimaryTextColor(context: Context): Int {
        return buttonColors
            ?.buttonPrimaryText
            ?.getAsColor() ?: context.getCompatColor(R.color.button_primary_text)
    }

    override fun buttonPrimaryOutlineColor(context: Context): Int {
        return buttonColors
            ?.buttonPrimaryOutline
            ?.getAsColor() ?: context.getCompatColor(R.color.button_primary_outline)
    }

    /**
     * Null means no outline color is supplied. When the flag holds, the color comes from
     * buttonPrimaryOutlineColor, so it follows that method's V2-then-resource chain.
     */
    override fun buttonPrimaryOutlineColorIfEnabled(context: Context): Int? {
        return if (buttonColors?.buttonPrimaryOutlineEnabled.orFalse()) {
            buttonPrimaryOutlineColor(context)
        } else {
            null
        }
    }

    /**
     * Returns 4F only when the primary shadow flag resolves true through orFalse, and 0F
     * otherwise.
     */
    override fun buttonPrimaryElevationDp(context: Context): Float {
        return if (buttonColors?.buttonPrimaryShadowEnabled.orFalse()) {
            ELEVATION_TRUE
        } else {
            ELEVATION_FALSE
        }
    }

    override fun buttonSecondaryFillColor(context: Context): Int {
        return buttonColors
            ?.buttonSecondaryFill
            ?.getAsColor() ?: context.getCompatColor(R.color.button_secondary_fill)
    }

    override fun buttonSecondaryTextColor(context: Context): Int {
        return buttonColors
            ?.buttonSecondaryText
            ?.getAsColor() ?: context.getCompatColor(R.color.button_secondary_text)
    }

    override fun buttonSecondaryOutlineColorIfEnabled(context: Context): Int? {
        // Uses orTrue, while the primary outline flag uses orFalse, so the two outline flags are
        // not resolved alike when absent. The color lookup is written inline rather than delegated
        // as in the primary variant.
        return if (buttonColors?.buttonSecondaryOutlineEnabled.orTrue()) {
            buttonColors
                ?.buttonSecondaryOutline
                ?.getAsColor() ?: context.getCompatColor(R.color.button_secondary_outline)
        } else {
            null
        }
    }

    /**
     * Makes the same 4F/0F choice as buttonPrimaryElevationDp, driven by the secondary shadow
     * flag.
     */
    override fun buttonSecondaryElevationDp(context: Context): Float {
        return if (buttonColors?.buttonSecondaryShadowEnabled.orFalse()) {
            ELEVATION_TRUE
        } else {
            ELEVATION_FALSE
        }
    }

    /** State Colors **/
    override fun subscriptionsColor(context: Context): Int {
        // All state colors follow one pattern: the matching stateColors field through getAsColor,
        // else the matching resource.
        return stateColors
            ?.subscriptions
            ?.getAsColor() ?: context.getCompatColor(R.color.subscriptions)
    }

    override fun favoritesColor(context: Context): Int {
        return stateColors
            ?.favorites
            ?.getAsColor() ?: context.getCompatColor(R.color.favorites)
    }

    override fun reviewsColor(context: Context): Int {
        return stateColors
            ?.reviews
            ?.getAsColor() ?: context.getCompatColor(R.color.reviews)
    }

    override fun successColor(context: Context): Int {
        return stateColors
            ?.success
            ?.getAsColor() ?: context.getCompatColor(R.color.success)
    }

    override fun errorColor(context: Context): Int {
        return stateColors
            ?.error
            ?.getAsColor() ?: context.getCompatColor(R.color.error)
    }

    override fun warningColor(context: Context): Int {
        return stateColors
            ?.warning
            ?.getAsColor() ?: context.getCompatColor(R.color.warning)
    }

    override fun disabledColor(context: Context): Int {
        return stateColors
            ?.disabled
            ?.getAsColor() ?: context.getCompatColor(R.color.disabled)
    }

    override fun skeletonColor(context: Context): Int {
        return stateColors
            ?.skeleton
            ?.getAsColor() ?: context.getCompatColor(R.color.skeleton)
    }

    /** Text Colors **/
    override fun pageTitleColor(context: Context): Int {
        // Text colors use the same V2-then-resource pattern. Only primaryTextWithTertiaryFallback
        // adds a V1 step.
        return textColors
            ?.pageTitle
            ?.getAsColor() ?: context.getCompatColor(R.color.page_title)
    }

    override fun primaryTextColor(context: Context): Int {
        return textColors
            ?.primaryTextColor
            ?.getAsColor() ?: context.getCompatColor(R.color.primary_text_color)
    }

    /**
     * Reads the same V2 primaryTextColor as primaryTextColor, with the V1 tertiary color tried
     * before the resource.
     */
    override fun primaryTextWithTertiaryFallback(context: Context): Int {
        return textColors
            ?.primaryTextColor
            ?.getAsColor() ?: getTertiaryFallbackColor() ?: context.getCompatColor(R.color.primary_text_color)
    }

    override fun secondaryTextColor(context: Context): Int {
        return textColors
            ?.secondaryTextColor
            ?.getAsColor() ?: context.getCompatColor(R.color.secondary_text_color)
    }

    override fun legalTextColor(context: Context): Int {
        return textColors
            ?.legalText
            ?.getAsColor() ?: context.getCompatColor(R.color.legal_text)
    }

    override fun productTitleColor(context: Context): Int {
        return textColors
            ?.productTitle
            ?.getAsColor() ?: context.getCompatColor(R.color.product_title)
    }

    override fun priceColor(context: Context): Int {
        return textColors
            ?.price
            ?.getAsColor() ?: context.getCompatColor(R.color.price)
    }

    override fun strikeThroughPriceColor(context: Context): Int {
        return textColors
            ?.strikethroughPrice
            ?.getAsColor() ?: context.getCompatColor(R.color.strike_through_price)
    }

    override fun strikeThroughEnabled(): Boolean {
        // True when there is no text palette at all; otherwise true only when
        // strikethroughPriceStyle equals STRIKETHROUGH. So a text palette with a null style yields
        // false, while a null colorsV2 yields true.
        return textColors == null || textColors?.strikethroughPriceStyle == ColorsV2.ColorPalette.TextStyle.STRIKETHROUGH
    }

    override fun salePriceColor(context: Context): Int {
        return textColors
            ?.salePrice
            ?.getAsColor() ?: context.getCompatColor(R.color.sale_price)
    }

    /** Miscellaneous **/
    override fun imageOverlayColor(context: Context): Int {
        // Ignores both palettes and returns the image_overlay resource. shopPayColor below does
        // the same with its own resource.
        return context.getCompatColor(R.color.image_overlay)
    }

    override fun shopPayColor(context: Context): Int {
        return context.getCompatColor(R.color.shop_pay_color)
    }

    /** Util **/
    private fun getPrimaryFallbackColor(): Int? {
        // Null when there is no V1 theme, no colorPrimary, or getAsColor yields null. The elvis
        // chains in callers then move on to the resource.
        return fallbackColors?.colorPrimary?.getAsColor()
    }

    private fun getSecondaryFallbackColor(): Int? {
        // Used only by buttonPrimaryFillColor. A null result passes control to
        // button_primary_fill.
        return fallbackColors?.colorSecondary?.getAsColor()
    }

    private fun getTertiaryFallbackColor(): Int? {
        // Shared by the header icon, primary icon and primary text fallbacks.
        return fallbackColors?.colorTertiary?.getAsColor()
    }

    /**
     * Fixed elevation values returned by the three shadow methods. They do not vary with the
     * Context.
     */
    companion object {
        private const val ELEVATION_FALSE = 0F
        private const val ELEVATION_TRUE = 4F
    }
}
