/*
 * Styles Material buttons, cards, text fields, icons, rating bars, list dividers, favorite
 * buttons, pager indicators and spinners from a ThemeV2Colors instance and the view's context.
 * Each extension reads its colors and dp sizes from ThemeV2Colors, converts sizes to pixels with
 * DimensionHelper and assigns them directly to the view. The functions keep no state of their own,
 * so calling a second one on the same view overwrites the properties both touch. applyModalTheme
 * reuses applyElevationTheme and then sets the card fill.
 */
package co.belvirex.commonui.extensions.themes

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RatingBar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commonui.customviews.FavoriteButton
import co.belvirex.commonui.utils.DrawableHelpers
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * Apply theme configurations to button based on a [ThemeV2Colors] instance. This is used to
 * configure a button to have the style of a primary button.
 */
fun MaterialButton.applyPrimaryTheme(
    themeV2Colors: ThemeV2Colors,
    disabledColor: Int = themeV2Colors.disabledColor(context),
    enabledColor: Int = themeV2Colors.buttonPrimaryFillColor(context),
    defaultElevation: Float? = null
) {
    setTextColor(themeV2Colors.buttonPrimaryTextColor(context))
    // The first matching state wins, so the disabled entry (-state_enabled) comes first and a
    // disabled button gets disabledColor while an enabled one gets enabledColor.
    backgroundTintList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
        ),
        intArrayOf(
            disabledColor,
            enabledColor
        )
    )

    // A null outline means no border; width is forced to 0 so a stroke left by earlier styling
    // disappears.
    val outlineColorIfExists = themeV2Colors.buttonPrimaryOutlineColorIfEnabled(context)
    if (outlineColorIfExists != null) {
        strokeColor = ColorStateList.valueOf(outlineColorIfExists)
        // One dp is converted to pixels and truncated, e.g. 2.75 px on a dense screen becomes a 2
        // px stroke.
        strokeWidth = DimensionHelper.convertDpToPixel(1f, context).toInt()
    } else {
        strokeWidth = 0
    }

    // An explicit defaultElevation is used as pixels unchanged, while the themed value is in dp
    // and goes through conversion.
    elevation = defaultElevation
        ?: DimensionHelper.convertDpToPixel(themeV2Colors.buttonPrimaryElevationDp(context), context)
}

/**
 * Apply theme configurations to button based on a [ThemeV2Colors] instance. This is used to
 * configure a button to have the style of a secondary button.
 */
fun MaterialButton.applySecondaryTheme(
    themeV2Colors: ThemeV2Colors,
    disabledColor: Int = themeV2Colors.disabledColor(context),
    enabledColor: Int = themeV2Colors.buttonSecondaryFillColor(context)
) {
    val outlineColorIfExists = themeV2Colors.buttonSecondaryOutlineColorIfEnabled(context)

    setTextColor(themeV2Colors.buttonSecondaryTextColor(context))
    // The icon is tinted with the text color, so icon and label always match.
    iconTint = ColorStateList.valueOf(themeV2Colors.buttonSecondaryTextColor(context))
    backgroundTintList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
        ),
        intArrayOf(
            disabledColor,
            enabledColor
        )
    )

    // Same outline rule as the primary button: 1 dp stroke when a color exists, otherwise width 0.
    if (outlineColorIfExists != null) {
        strokeColor = ColorStateList.valueOf(outlineColorIfExists)
        strokeWidth = DimensionHelper.convertDpToPixel(1f, context).toInt()
    } else {
        strokeWidth = 0
    }

    elevation = DimensionHelper.convertDpToPixel(
        themeV2Colors.buttonSecondaryElevationDp(context),
        context
    )
}

/**
 * Elevation and stroke are set first, then the background tint replaces the card fill with the
 * modal color.
 */
fun MaterialCardView.applyModalTheme(themeV2Colors: ThemeV2Colors) {
    applyElevationTheme(themeV2Colors)
    backgroundTintList = ColorStateList.valueOf(themeV2Colors.modalBackgroundColor(context))
}

fun MaterialCardView.applyElevationTheme(themeV2Colors: ThemeV2Colors) {
    // Only an exact 0f selects border mode; any other value is treated as dp and converted into
    // card elevation.
    val shadows = themeV2Colors.shadowsElevationDpIfEnabled(context)

    // Without shadows, a thin border separates the card instead
    if (shadows == 0f) {
        strokeColor = themeV2Colors.dividingLinesColor(context)
        strokeWidth = DimensionHelper.convertDpToPixel(1f, context).toInt()
        cardElevation = 0f
    } else {
        strokeWidth = 0
        cardElevation = DimensionHelper.convertDpToPixel(shadows, context)
    }
}

fun EditText.applyEditTextTheme(themeV2Colors: ThemeV2Colors) {
    setTextColor(themeV2Colors.primaryTextColor(this.context))
    setHintTextColor(themeV2Colors.secondaryTextColor(this.context))

    val background = themeV2Colors.inputBackgroundColor(this.context)

    // Replaces the field's existing background with one built from the input fill color and the
    // dividing line color as its border.
    this.background = DrawableHelpers.createBorderedDrawable(
        this.context,
        background,
        themeV2Colors.dividingLinesColor(this.context)
    )
}

fun ImageView.applyCloseIconTheme(themeV2Colors: ThemeV2Colors) {
    val closeIconColor = themeV2Colors.iconsPrimaryColor(context)
    backgroundTintList = ColorStateList.valueOf(closeIconColor)

    setColor(themeV2Colors.modalBackgroundColor(context))
}

fun RatingBar.applyRatingBarTheme(themeV2Colors: ThemeV2Colors) {
    val starColor = themeV2Colors.reviewsColor(context)
    val emptyStarColor = themeV2Colors.disabledColor(context)

    // The cast throws unless the progress drawable is a LayerDrawable with at least three layers,
    // reached by index 0 to 2.
    val ratingDrawable = progressDrawable as LayerDrawable

    // SRC_ATOP keeps each layer's star shape and transparency while replacing its color; layer 0
    // gets the empty color, layers 1 and 2 the star color.
    ratingDrawable.getDrawable(0).setColorFilter(
        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(emptyStarColor, BlendModeCompat.SRC_ATOP)
    )
    ratingDrawable.getDrawable(1).setColorFilter(
        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(starColor, BlendModeCompat.SRC_ATOP)
    )
    ratingDrawable.getDrawable(2).setColorFilter(
        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(starColor, BlendModeCompat.SRC_ATOP)
    )
}

fun ListView.applyDividerTheme(themeV2Colors: ThemeV2Colors) {
    val dividerColor = themeV2Colors.dividingLinesColor(context)
    divider = ColorDrawable(dividerColor)
    // Height is set after the divider because assigning a divider resets the height from its
    // intrinsic height, which a ColorDrawable lacks.
    dividerHeight = DimensionHelper.convertDpToPixel(1f, context).toInt()
}

fun FavoriteButton.applyFavoritesTheme(themeV2Colors: ThemeV2Colors) {
    val favoriteColor = themeV2Colors.favoritesColor(context)
    val iconColor = themeV2Colors.iconsSecondaryColor(context)

    setColors(favoriteColor, iconColor)
}

fun ScrollingPagerIndicator.applyScrollingPagerTheme(themeV2Colors: ThemeV2Colors) {
    reattach()

    val brandPrimaryColor = themeV2Colors.brandPrimaryColor(context)
    val selectedDotColor = themeV2Colors.brandPrimaryColor(context)

    // Create a color lighter (50% alpha) to be used for unselected dots.
    val defaultDotColor = Color.argb(
        127,
        Color.red(brandPrimaryColor),
        Color.green(brandPrimaryColor),
        Color.blue(brandPrimaryColor)
    )

    // Both dot colors share the brand hue and differ only in alpha, e.g. 0xFF3366CC for the
    // selected dot and 0x7F3366CC for the others.
    setSelectedDotColor(selectedDotColor)
    setDotColor(defaultDotColor)
}

fun ProgressBar.applyIndeterminateTheme(themeV2Colors: ThemeV2Colors) {
    val progressBarColor = themeV2Colors.iconsPrimaryColor(context)
    val progressBarIndeterminateDrawable = indeterminateDrawable
    // Only the drawable held at this moment is tinted; one assigned to the bar later keeps its own
    // color.
    progressBarIndeterminateDrawable.setTint(progressBarColor)
}
