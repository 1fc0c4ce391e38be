/*
 * Builds a fixed-width product card for carousels: an optional promo banner, an image with
 * overlaid badges and a sold-out tag, an optional quick-add strip, then a text column with a
 * badge, the price row and the title lines. Price text is produced by ProductPrice, which joins
 * the current price with its label and, when an adjustment is passed, adds a styled compare-at
 * string. Badge draws every badge the card shows. No state is kept here; each recomposition
 * rebuilds the card from its parameters, and the preview renders one sample card.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.belvirex.commondomain.pokos.PriceLabel
import co.belvirex.commondomain.pokos.ProductPriceFormat
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.utilities.extensions.kotlin.orTrue

/**
 * Each optional part appears only when its argument is non-null and, for banners and badges, when
 * its specifications.isVisible is true. The whole card calls onProductClicked, while the quick-add
 * strip and the favorite icon carry their own clickable modifiers.
 */
@Composable
fun CarouselProductLayout(
    image: @Composable () -> Unit,
    productPrice: String,
    primaryText: String?,
    onProductClicked: () -> Unit,
    modifier: Modifier = Modifier,
    supportingText: String? = null,
    productPriceAdjustment: String? = null,
    productPriceAdjustmentPrefix: String? = null,
    productPriceFormat: ProductPriceFormat? = null,
    promoBannerComponent: PromoBannerComponent? = null,
    badgeComponentTop: BadgeComponent? = null,
    badgeComponentBottom: BadgeComponent? = null,
    badgeComponentBelow: BadgeComponent? = null,
    showSoldOut: Boolean = false,
    showFavorite: Boolean = false,
    onFavoriteClicked: (() -> Unit)? = null,
    showQuickAdd: Boolean = false,
    onQuickAddClicked: (() -> Unit)? = null,
) {
    // The 165.dp width and the click handler are chained after the caller's modifier, so anything
    // the caller sets is applied first.
    BelvirexSurface(
        modifier = modifier
            .width(165.dp)
            .wrapContentHeight()
            .clickable { onProductClicked() }
    ) {
        Column {

            // When the banner has no colors of its own, the sale price text color is used as the
            // background and the primary button text color as the text color.
            promoBannerComponent?.let { promoBanner ->
                if (promoBanner.specifications.isVisible) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(promoBanner.backgroundColor ?: BelvirexTheme.colorPalette.textColors.salePriceText),
                        text = promoBanner.text,
                        textAlign = TextAlign.Center,
                        color = promoBanner.textColor ?: BelvirexTheme.colorPalette.buttonColors.primaryText,
                    )
                }
            }
            // Clipping this box to the button shape rounds the corners for everything drawn inside
            // it. Children stack in order: the image, then the badge layer, then the sold-out tag
            // on top.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(BelvirexTheme.shapes.button)
            ) {
                image()

                // This layer wraps its own height, so its size comes from the badges it holds and
                // not from the image; the small padding keeps the badges off the edges.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(BelvirexTheme.spacing.grid.small)
                ) {
                    // A badge that is null or whose specifications are not visible is skipped, so
                    // the layer can end up empty.
                    badgeComponentTop?.let { topBadge ->
                        if (topBadge.specifications.isVisible) {
                            Badge(
                                modifier = Modifier.align(Alignment.TopCenter),
                                badgeBackgroundColor = topBadge.backgroundColor,
                                badgeIcon = topBadge.icon,
                                badgeText = topBadge.text,
                                badgeTextColor = topBadge.textColor,
                            )
                        }
                    }
                    badgeComponentBottom?.let { bottomBadge ->
                        if (bottomBadge.specifications.isVisible) {
                            Badge(
                                modifier = Modifier.align(Alignment.BottomCenter),
                                badgeBackgroundColor = bottomBadge.backgroundColor,
                                badgeIcon = bottomBadge.icon,
                                badgeText = bottomBadge.text,
                                badgeTextColor = bottomBadge.textColor,
                            )
                        }
                    }
                }
                // The modifier order matters: padding first, then clip and background, so the grey
                // disabled fill is rounded and inset from the image corner instead of bleeding to
                // the edge.
                if (showSoldOut) {
                    BelvirexTag(
                        tagText = R.string.common_sold_out,
                        tagColor = BelvirexTheme.colorPalette.coreColors.pageColor,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(BelvirexTheme.spacing.grid.extraSmall)
                            .clip(BelvirexTheme.shapes.button)
                            .background(BelvirexTheme.colorPalette.stateColors.disabled),
                    )
                }
            }

            // All three conditions must hold: the flag, a non-null callback and not sold out. For
            // example, showQuickAdd = true with a callback but showSoldOut = true hides the strip.
            if (showQuickAdd && onQuickAddClicked != null && !showSoldOut) {
                // Only the bottom corners are rounded, because the strip follows the image box
                // directly in the column.
                val buttonShape: Shape = RoundedCornerShape(bottomStart = 4.dp, bottomEnd = 4.dp)
                // Because clickable comes after padding, the tappable area is the padded-in text
                // region, not the full black strip.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(buttonShape)
                        .background(Color.Black)
                        .padding(BelvirexTheme.spacing.grid.small)
                        .clickable { onQuickAddClicked() },
                    text = stringResource(id = R.string.collection_quick_add_plus),
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    style = BelvirexTheme.typography.supportingText
                )
            }

            // Gives a fixed gap between the image area (or quick-add strip) and the text column.
            Spacer(Modifier.size(BelvirexTheme.spacing.grid.small))

            Column(
                modifier = Modifier
                    .padding(BelvirexTheme.spacing.grid.extraSmall)
            ) {
                // Unlike the overlaid badges, this one has no alignment and sits at the start of
                // the text column.
                badgeComponentBelow?.let { belowBadge ->
                    if (belowBadge.specifications.isVisible) {
                        Badge(
                            badgeBackgroundColor = belowBadge.backgroundColor,
                            badgeIcon = belowBadge.icon,
                            badgeText = belowBadge.text,
                            badgeTextColor = belowBadge.textColor,
                        )
                    }
                }

                // SpaceBetween keeps the price at the start and pushes the favorite icon to the
                // end edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    ProductPrice(
                        productPrice = productPrice,
                        productPriceAdjustment = productPriceAdjustment,
                        productPriceAdjustmentPrefix = productPriceAdjustmentPrefix,
                        productPriceFormat = productPriceFormat,
                    )
                    // The icon needs both the flag and a callback. It is always the empty-heart
                    // drawable and has no content description.
                    if (showFavorite && onFavoriteClicked != null) {
                        Icon(
                            modifier = Modifier.clickable { onFavoriteClicked() },
                            painter = painterResource(R.drawable.ic_empty_heart),
                            contentDescription = null
                        )
                    }
                }
                // Nothing is drawn for a null title, and the same holds for supportingText below.
                primaryText?.let {description ->
                    Text(
                        text = description,
                        color = BelvirexTheme.colorPalette.textColors.productTitle,
                        style = BelvirexTheme.typography.supportingText,
                    )
                }

                supportingText?.let {supportingText ->
                    Text(
                        text = supportingText,
                        color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                        style = BelvirexTheme.typography.supportingText,
                    )
                }
            }
        }
    }
}

/**
 * Opt-in is needed for FlowRow. The caller's modifier goes on the outer Row, not on the FlowRow.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProductPrice(
    productPrice: String,
    productPriceAdjustment: String? = null,
    productPriceAdjustmentPrefix: String? = null,
    productPriceFormat: ProductPriceFormat? = null,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val currentPriceLabel: PriceLabel? = productPriceFormat?.currentPriceLabel

        // Example: prefix "From ", price "$1.99" and an empty suffix give "From $1.99". A null
        // format gives just productPrice.
        val priceTextValue: String = buildString {
            append(currentPriceLabel?.prefix.orEmpty())
            append(productPrice)
            append(currentPriceLabel?.suffix.orEmpty())
        }

        // A null adjustment leaves this null, which both hides the second text and switches the
        // main price to the regular price color.
        val adjustmentText: AnnotatedString? = productPriceAdjustment?.let { adjustment ->
            buildAnnotatedString {
                // The parts are appended in a fixed order: the adjustment prefix, the compare-at
                // label prefix, the styled adjustment, then the compare-at suffix. Only the
                // adjustment itself gets the span style.
                append(productPriceAdjustmentPrefix.orEmpty())
                append(productPriceFormat?.compareAtPriceLabel?.prefix.orEmpty())

                // A null format or a null flag gives orTrue a null receiver. When orTrue returns
                // true, a LineThrough span is used; otherwise the style is empty.
                val style: SpanStyle = if (productPriceFormat?.compareAtPriceStrikethrough.orTrue()) {
                    SpanStyle(textDecoration = TextDecoration.LineThrough)
                } else {
                    SpanStyle()
                }

                withStyle(style) {
                    append(adjustment)
                }
                append(productPriceFormat?.compareAtPriceLabel?.suffix.orEmpty())
            }
        }

        // Inside the 165.dp card, FlowRow moves the adjustment onto a second line when both texts
        // do not fit, with 8.dp between items and 4.dp between lines.
        FlowRow(
            modifier = Modifier
                .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                text = priceTextValue,
                color = if (adjustmentText != null) {
                    BelvirexTheme.colorPalette.textColors.salePriceText
                } else {
                    BelvirexTheme.colorPalette.textColors.priceText
                },
                style = BelvirexTheme.typography.mainText,
            )

            // The color set here applies to the whole annotated string; the span only adds
            // decoration.
            if (adjustmentText != null) {
                Text(
                    text = adjustmentText,
                    color = BelvirexTheme.colorPalette.textColors.strikethroughPriceText,
                    style = BelvirexTheme.typography.mainText,
                )
            }
        }
    }
}

/**
 * Displays a badge with an optional icon and text.
 *
 * @param modifier The modifier to be applied to the composable.
 * @param badgeBackgroundColor The background color of the badge.
 * @param badgeIcon The optional icon to be displayed at the start of the badge.
 * @param badgeText The optional text to be displayed in the badge.
 * @param badgeTextColor The color of the badge text.
 */
@Composable
fun Badge(
    modifier: Modifier = Modifier,
    badgeBackgroundColor: Color? = null,
    badgeIcon: @Composable (() -> Unit)? = null,
    badgeText: String? = null,
    badgeTextColor: Color? = null,
) {
    // The background goes on before the padding, so a colored badge fills its padded area. A null
    // color leaves the caller's modifier as it is.
    Row(
        modifier = (badgeBackgroundColor?.let { modifier.background(it) } ?: modifier)
            .padding(
                horizontal = BelvirexTheme.spacing.grid.small,
                vertical = BelvirexTheme.spacing.grid.extraSmall,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.gutter),
    ) {
        // The icon always comes before the text, separated by the gutter spacing. With neither
        // icon nor text, only an empty padded row remains.
        badgeIcon?.invoke()

        badgeText?.let {
            // Without a given text color, the theme's primary text color is used.
            Text(
                text = it,
                color = badgeTextColor ?: BelvirexTheme.colorPalette.textColors.primaryColor,
                style = BelvirexTheme.typography.labelText,
            )
        }
    }
}

/**
 * The preview is 200.dp wide, so the fixed-width card leaves a visible margin.
 */
@Preview(name = "Default", showBackground = true, widthDp = 200)
@Composable
fun CarouselProductLayoutPreview() {
    BelvirexTheme {
        Row(
            horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.gutter),
        ) {
            // No adjustment is passed, so adjustmentText is null and the strikethrough flag has no
            // effect. The empty labels render the price as plain "$1.99" in the regular price
            // color.
            CarouselProductLayout(
                image = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(175.dp)
                            .background(BelvirexTheme.colorPalette.stateColors.disabled),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "ðŸ“¦",
                            fontSize = 40.sp
                        )
                    }
                },
                productPrice = "$1.99",
                productPriceFormat = ProductPriceFormat(
                    currentPriceLabel = PriceLabel(
                        prefix = "",
                        suffix = ""
                    ),
                    compareAtPriceLabel = PriceLabel(
                        prefix = "",
                        suffix = ""
                    ),
                    compareAtPriceStrikethrough = false
                ),
                primaryText = "Some Product Title",
                supportingText = "Product Description",
                onProductClicked = {}
            )
        }
    }
}
