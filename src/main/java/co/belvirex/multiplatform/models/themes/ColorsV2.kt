/*
 * Describes a theme's color settings as a tree of serializable data classes that
 * kotlinx.serialization reads and writes under the key "colors". ColorsV2 wraps one optional
 * ColorPalette, which groups four optional sections: core, button, text and state colors. Each
 * property takes its key from a const in the Schema object nested in its own class, so the key
 * text lives in one place per class. Every property except the strikethrough price style is
 * nullable with a null default, so a missing section or key decodes to null rather than failing.
 * Color values are kept as plain strings, and nothing here parses or checks them.
 */
package co.belvirex.multiplatform.models.themes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Top-level holder for the theme colors. An input without the "colors" key decodes to an instance
 * whose colorPalette is null, so callers must handle that before reaching any section.
 */
@Serializable
data class ColorsV2(
    @SerialName(ColorsV2.Schema.COLORS)
    val colorPalette: ColorPalette? = null
) {
    object Schema {
        const val COLORS = "colors"
    }

    /**
     * Each of the four sections is optional on its own. For example, a palette may carry button
     * colors while its core colors are null.
     */
    @Serializable
    data class ColorPalette(
        @SerialName(ColorPalette.Schema.CORE_COLORS)
        val coreColors: CoreColors? = null,
        @SerialName(ColorPalette.Schema.BUTTON_COLORS)
        val buttonColors: ButtonColors? = null,
        @SerialName(ColorPalette.Schema.TEXT_COLORS)
        val textColorsV2: TextColorsV2? = null,
        @SerialName(ColorPalette.Schema.STATE_COLORS)
        val stateColors: StateColors? = null
    ) {
        object Schema {
            const val CORE_COLORS = "coreColors"
            const val BUTTON_COLORS = "buttonColors"
            /**
             * The JSON key is "textColors" while the property is textColorsV2, so renaming the
             * property leaves the key unchanged.
             */
            const val TEXT_COLORS = "textColors"
            const val STATE_COLORS = "stateColors"
        }
        /**
         * Holds styling for the primary and secondary buttons. Fill, text and outline values are
         * color strings, while the outline and shadow switches are nullable Booleans, so null
         * means the input gave no value, which is distinct from false.
         */
        @Serializable
        data class ButtonColors(
            @SerialName(ButtonColors.Schema.PRIMARY_FILL)
            val buttonPrimaryFill: String? = null,
            @SerialName(ButtonColors.Schema.PRIMARY_TEXT)
            val buttonPrimaryText: String? = null,
            @SerialName(ButtonColors.Schema.PRIMARY_OUTLINE_ENABLED)
            val buttonPrimaryOutlineEnabled: Boolean? = null,
            @SerialName(ButtonColors.Schema.PRIMARY_OUTLINE_COLOR)
            val buttonPrimaryOutline: String? = null,
            @SerialName(ButtonColors.Schema.PRIMARY_SHADOW_ENABLED)
            val buttonPrimaryShadowEnabled: Boolean? = null,
            @SerialName(ButtonColors.Schema.SECONDARY_FILL)
            val buttonSecondaryFill: String? = null,
            @SerialName(ButtonColors.Schema.SECONDARY_TEXT)
            val buttonSecondaryText: String? = null,
            @SerialName(ButtonColors.Schema.SECONDARY_OUTLINE_COLOR)
            val buttonSecondaryOutline: String? = null,
            @SerialName(ButtonColors.Schema.SECONDARY_OUTLINE_ENABLED)
            val buttonSecondaryOutlineEnabled: Boolean? = null,
            @SerialName(ButtonColors.Schema.SECONDARY_SHADOW_ENABLED)
            val buttonSecondaryShadowEnabled: Boolean? = null
        ) {
            /**
             * Property names add a "button" prefix that the keys lack. The outline color
             * properties map to keys ending in "Color"; for example, buttonPrimaryOutline is read
             * from "primaryOutlineColor" and buttonSecondaryOutline from "secondaryOutlineColor".
             */
            object Schema {
                const val PRIMARY_FILL = "primaryFill"
                const val PRIMARY_TEXT = "primaryText"
                const val SECONDARY_FILL = "secondaryFill"
                const val SECONDARY_TEXT = "secondaryText"
                const val PRIMARY_OUTLINE_ENABLED = "primaryOutlineEnabled"
                const val SECONDARY_OUTLINE_ENABLED = "secondaryOutlineEnabled"
                const val PRIMARY_OUTLINE_COLOR = "primaryOutlineColor"
                const val SECONDARY_OUTLINE_COLOR = "secondaryOutlineColor"
                const val PRIMARY_SHADOW_ENABLED = "primaryShadowEnabled"
                const val SECONDARY_SHADOW_ENABLED = "secondaryShadowEnabled"
            }
        }

        /**
         * Holds base colors for pages, headers, inputs, modals, the tab bar, dividing lines and
         * icons. It also has a nullable shadowsEnabled switch, the only non-string field in this
         * class.
         */
        @Serializable
        data class CoreColors(
            @SerialName(CoreColors.Schema.BRAND_COLOR_PRIMARY)
            val brandColorPrimary: String? = null,
            @SerialName(CoreColors.Schema.PAGE_COLOR)
            val pageColor: String? = null,
            @SerialName(CoreColors.Schema.HEADER_BACKGROUND)
            val headerBackground: String? = null,
            @SerialName(CoreColors.Schema.INPUT_BACKGROUND)
            val inputBackground: String? = null,
            @SerialName(CoreColors.Schema.MODAL_BACKGROUND)
            val modalBackground: String? = null,
            @SerialName(CoreColors.Schema.TAB_BAR)
            val tabBar: String? = null,
            @SerialName(CoreColors.Schema.DIVIDING_LINES)
            val dividingLines: String? = null,
            @SerialName(CoreColors.Schema.SHADOWS_ENABLED)
            val shadowsEnabled: Boolean? = null,
            @SerialName(CoreColors.Schema.PRIMARY_ICON)
            val primaryIcon: String? = null,
            @SerialName(CoreColors.Schema.SECONDARY_ICON)
            val secondaryIcon: String? = null,
            @SerialName(CoreColors.Schema.HEADER_ICON)
            val headerIcon: String? = null
        ) {
            /**
             * Here each key matches its property name exactly, so a renamed property would still
             * read the same key.
             */
            object Schema {
                const val BRAND_COLOR_PRIMARY = "brandColorPrimary"
                const val PAGE_COLOR = "pageColor"
                const val HEADER_BACKGROUND = "headerBackground"
                const val INPUT_BACKGROUND = "inputBackground"
                const val MODAL_BACKGROUND = "modalBackground"
                const val TAB_BAR = "tabBar"
                const val DIVIDING_LINES = "dividingLines"
                const val SHADOWS_ENABLED = "shadowsEnabled"
                const val PRIMARY_ICON = "primaryIcon"
                const val SECONDARY_ICON = "secondaryIcon"
                const val HEADER_ICON = "headerIcon"
            }
        }

        /**
         * Holds eight color strings keyed by the names below. Any of them is null when the input
         * omits it.
         */
        @Serializable
        data class StateColors(
            @SerialName(StateColors.Schema.SUBSCRIPTIONS)
            val subscriptions: String? = null,
            @SerialName(StateColors.Schema.FAVORITES)
            val favorites: String? = null,
            @SerialName(StateColors.Schema.REVIEWS)
            val reviews: String? = null,
            @SerialName(StateColors.Schema.SUCCESS)
            val success: String? = null,
            @SerialName(StateColors.Schema.ERROR)
            val error: String? = null,
            @SerialName(StateColors.Schema.WARNING)
            val warning: String? = null,
            @SerialName(StateColors.Schema.DISABLED)
            val disabled: String? = null,
            @SerialName(StateColors.Schema.SKELETON)
            val skeleton: String? = null
        ) {
            object Schema {
                const val SUBSCRIPTIONS = "subscriptions"
                const val FAVORITES = "favorites"
                const val REVIEWS = "reviews"
                const val SUCCESS = "success"
                const val ERROR = "error"
                const val WARNING = "warning"
                const val DISABLED = "disabled"
                const val SKELETON = "skeleton"
            }
        }

        /**
         * Holds colors for general, title, legal and price text. The exception is
         * strikethroughPriceStyle, which, unlike every other property in the file, is non-null: an
         * absent key decodes to STRIKETHROUGH.
         */
        @Serializable
        data class TextColorsV2(
            @SerialName(TextColorsV2.Schema.PRIMARY_COLOR)
            val primaryTextColor: String? = null,
            @SerialName(TextColorsV2.Schema.SECONDARY_COLOR)
            val secondaryTextColor: String? = null,
            @SerialName(TextColorsV2.Schema.PAGE_TITLE)
            val pageTitle: String? = null,
            @SerialName(TextColorsV2.Schema.LEGAL_TEXT)
            val legalText: String? = null,
            @SerialName(TextColorsV2.Schema.PRODUCT_TITLE)
            val productTitle: String? = null,
            @SerialName(TextColorsV2.Schema.PRICE_TEXT)
            val price: String? = null,
            @SerialName(TextColorsV2.Schema.STRIKE_THROUGH_PRICE_TEXT)
            val strikethroughPrice: String? = null,
            @SerialName(TextColorsV2.Schema.STRIKE_THROUGH_PRICE_STYLE)
            val strikethroughPriceStyle: TextStyle = TextStyle.STRIKETHROUGH,
            @SerialName(TextColorsV2.Schema.SALE_PRICE_TEXT)
            val salePrice: String? = null,
        ) {
            /**
             * Price keys carry a "Text" suffix that the properties drop. For example, price reads
             * "priceText", strikethroughPrice reads "strikethroughPriceText" and salePrice reads
             * "salePriceText".
             */
            object Schema {
                const val PRIMARY_COLOR = "primaryColor"
                const val SECONDARY_COLOR = "secondaryColor"
                const val PAGE_TITLE = "pageTitle"
                const val LEGAL_TEXT = "legalText"
                const val PRODUCT_TITLE = "productTitle"
                const val PRICE_TEXT = "priceText"
                const val STRIKE_THROUGH_PRICE_TEXT = "strikethroughPriceText"
                const val STRIKE_THROUGH_PRICE_STYLE = "strikethroughPriceStyle"
                const val SALE_PRICE_TEXT = "salePriceText"
            }
        }

        @Serializable
        enum class TextStyle {
            /**
             * STRIKETHROUGH is the default that TextColorsV2 uses when no style is given. NONE is
             * the only other choice.
             */
            STRIKETHROUGH, NONE
        }
    }
}
