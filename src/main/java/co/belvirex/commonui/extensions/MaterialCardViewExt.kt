/*
 * Styles a MaterialCardView as a product badge from a nullable ProductBadge. A null badge hides
 * the card. Otherwise the card is shown, its corner radius and horizontal placement are set, and
 * then its icon, text and colours are applied. The badge's corner setting picks the radius, and
 * the horizontal position decides which corners get it. Placement, size and margins change only
 * when the card sits in a ConstraintLayout; corners are set either way.
 */
package co.belvirex.commonui.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commondomain.themes.IconProcessor
import co.belvirex.commonui.pokos.Margins
import co.belvirex.commonui.utils.glide.DrawableCustomTarget
import co.belvirex.multiplatform.models.productbadges.ProductBadge
import co.belvirex.multiplatform.models.productbadges.enums.BadgeCornerRadius
import co.belvirex.multiplatform.models.productbadges.enums.HorizontalBadgePosition

import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily

/**
 * Corner sizes go to the shape model as they are, with no dp conversion, unlike the margins and
 * the icon size.
 */
private const val ROUNDED_RADIUS = 16.0f

private const val CIRCLE_RADIUS = 32.0f

private const val NO_RADIUS = 0.0f

/**
 * Value in dp, converted in setCenterBadgeMargins and used on all four sides when no centerMargins
 * are given.
 */
private const val CENTER_BADGE_DEFAULT_MARGIN = 8f

/**
 * ConstraintLayout horizontal bias values: 0 pushes the card to the start, 0.5 centres it and 1
 * pushes it to the end.
 */
private const val BIAS_START = 0.0f

private const val BIAS_CENTER = 0.5f

private const val BIAS_END = 1.0f

/**
 * onlyRoundOuterCorners only affects START and END badges, and centerMargins only affects CENTER
 * badges.
 */
fun MaterialCardView.configureProductBadge(
    productBadgeIcon: ImageView,
    productBadgeTextView: TextView,
    productBadge: ProductBadge?,
    onlyRoundOuterCorners: Boolean = false,
    centerMargins: Margins? = null
) {
    if (productBadge == null) gone() else {
        visible()
        configureBadgePositioning(
            productBadge,
            getBadgeRadius(productBadge),
            onlyRoundOuterCorners,
            centerMargins
        )
        configureBadgeTheme(productBadge, productBadgeIcon, productBadgeTextView)
    }
}

/**
 * Each nullable field of the badge only overwrites the view when it is set. A null text or colour
 * leaves whatever the view already shows.
 */
private fun MaterialCardView.configureBadgeTheme(
    productBadge: ProductBadge,
    badgeIconView: ImageView,
    productBadgeTextView: TextView
) {
    if (productBadge.badgeIcon != null) {
        productBadge.badgeIcon?.let {
            // processImage calls back either with a drawable resource id or with a URL plus a
            // resource id. The second case loads the web image and falls back to that resource in
            // loadWebIcon's second callback.
            with(IconProcessor) { it.processImage(
                { drawableIcon ->
                    badgeIconView.setImageResource(drawableIcon)
                },
                { iconUrl, drawableIcon ->
                    val size = DimensionHelper.convertDpToPixel(46f, context).toInt()

                    DrawableCustomTarget.loadWebIcon(
                        context,
                        iconUrl,
                        size,
                        size,
                        { image ->
                            badgeIconView.setImageDrawable(image)
                        },
                        {
                            badgeIconView.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    drawableIcon
                                )
                            )
                        }
                    )
                }) }
        }
        // Falls back to a generic string resource, so the icon always gets a content description.
        val alt = productBadge.badgeIcon?.alt
            ?: context.getString(co.belvirex.commonui.R.string.product_badge_icon)
        badgeIconView.contentDescription = alt
        badgeIconView.visible()
    } else {
        badgeIconView.gone()
    }

    productBadge.text?.let {
        productBadgeTextView.text = it
    }

    productBadge.fontColor?.let {
        productBadgeTextView.setTextColor(Color.parseColor(it))
        // The font colour also tints the icon, so icon and text share one colour.
        badgeIconView.imageTintList = ColorStateList.valueOf(Color.parseColor(it))
    }

    productBadge.backgroundColor?.let {
        this.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor(it)))
    }
}

private fun MaterialCardView.configureBadgePositioning(
    productBadge: ProductBadge,
    radius: Float,
    onlyRoundOuterCorners: Boolean = false,
    centerMargins: Margins? = null
) {
    // A null position is handled like START. For START and END, onlyRoundOuterCorners rounds only
    // the side facing away from the edge the card is pushed to. CENTER always rounds all four
    // corners.
    when (productBadge.horizontalPosition) {
        HorizontalBadgePosition.END -> {
            if (onlyRoundOuterCorners) {
                setCorners(
                    bottomLeftCorner = radius,
                    topLeftCorner = radius
                )
            } else {
                setAllCorners(radius)
            }
            (this.layoutParams as? ConstraintLayout.LayoutParams)
                ?.apply { horizontalBias = BIAS_END }?.let { updatedLp ->
                    this.layoutParams = updatedLp
                }
        }

        HorizontalBadgePosition.CENTER -> {
            setAllCorners(radius)
            (this.layoutParams as? ConstraintLayout.LayoutParams)
                ?.apply {
                    // A centred badge spans the parent's width and wraps its content in height,
                    // with margins inset from the edges.
                    width = LayoutParams.MATCH_PARENT
                    height = LayoutParams.WRAP_CONTENT
                    setCenterBadgeMargins(
                        centerMargins,
                        this,
                        context
                    )
                    horizontalBias = BIAS_CENTER
                }?.let { updatedLp ->
                    this.layoutParams = updatedLp
                }
        }

        HorizontalBadgePosition.START, null -> {
            if (onlyRoundOuterCorners) {
                setCorners(
                    topRightCorner = radius,
                    bottomRightCorner = radius
                )
            } else {
                setAllCorners(radius)
            }
            (this.layoutParams as? ConstraintLayout.LayoutParams)
                ?.apply { horizontalBias = BIAS_START }?.let { updatedLp ->
                    this.layoutParams = updatedLp
                }
        }
    }
}

private fun MaterialCardView.setAllCorners(radius: Float) {
    setCorners(
        topLeftCorner = radius,
        topRightCorner = radius,
        bottomLeftCorner = radius,
        bottomRightCorner = radius
    )
}

/**
 * Any corner not passed is reset to 0. For example, an END badge with ROUNDED radius and
 * onlyRoundOuterCorners gets 16 on both left corners and square right corners.
 */
private fun MaterialCardView.setCorners(
    topRightCorner: Float = NO_RADIUS,
    bottomRightCorner: Float = NO_RADIUS,
    bottomLeftCorner: Float = NO_RADIUS,
    topLeftCorner: Float = NO_RADIUS,
) {
    // toBuilder keeps the rest of the current shape. All four corners are rewritten with the
    // ROUNDED family, so a radius of 0 gives a square corner.
    shapeAppearanceModel = shapeAppearanceModel
        .toBuilder()
        .setTopRightCorner(CornerFamily.ROUNDED, topRightCorner)
        .setBottomRightCorner(CornerFamily.ROUNDED, bottomRightCorner)
        .setBottomLeftCorner(CornerFamily.ROUNDED, bottomLeftCorner)
        .setTopLeftCorner(CornerFamily.ROUNDED, topLeftCorner)
        .build()
}

/**
 * A missing corner setting falls back to a square badge.
 */
private fun getBadgeRadius(productBadge: ProductBadge) =
    when (productBadge.cornerRadius) {
        BadgeCornerRadius.SQUARE, null -> NO_RADIUS
        BadgeCornerRadius.ROUNDED -> ROUNDED_RADIUS
        BadgeCornerRadius.CIRCLE -> CIRCLE_RADIUS
    }

/**
 * Every margin is converted from dp and truncated by toInt, so a pixel value such as 8.75 becomes
 * 8.
 */
private fun setCenterBadgeMargins(
    centerMargins: Margins?,
    layoutParams: ConstraintLayout.LayoutParams,
    context: Context
) {
    if (centerMargins != null) {
        layoutParams.apply {
            marginStart =
                DimensionHelper.convertDpToPixel(centerMargins.start, context).toInt()
            topMargin = DimensionHelper.convertDpToPixel(centerMargins.top, context).toInt()
            marginEnd = DimensionHelper.convertDpToPixel(centerMargins.end, context).toInt()
            bottomMargin =
                DimensionHelper.convertDpToPixel(centerMargins.bottom, context).toInt()
        }
    } else {
        val defaultMargin =
            DimensionHelper.convertDpToPixel(CENTER_BADGE_DEFAULT_MARGIN, context).toInt()
        layoutParams.apply {
            marginStart = defaultMargin
            topMargin = defaultMargin
            marginEnd = defaultMargin
            bottomMargin = defaultMargin
        }
    }
}
