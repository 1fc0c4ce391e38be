/*
 * Builds Compose card layouts for reviews, subscriptions, rewards, checkout, order tracking,
 * wishlists, addresses and links, and every card composable here is drawn inside BelvirexCard.
 * BelvirexCard calls the private CardRoot, which draws a themed Material3 Card with an extra
 * shadow, a press-scale animation and a padded Column. It then adds an optional text header and
 * finally runs the caller's content in that same column. DynamicCardLineOption is the shared
 * heading, tag, leading and trailing line that most checkout cards fill with their own slots.
 * Colors, spacing, type styles and shapes are all read from BelvirexTheme while composing. State
 * stays local: CardRoot remembers an interaction source, and CheckoutPaymentCard remembers its
 * billing checkbox value.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import co.belvirex.commonuicompose.theme.BelvirexTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.R
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.text.style.TextAlign
import co.belvirex.commonuicompose.data.RewardOption
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.res.pluralStringResource
import androidx.annotation.DrawableRes
import androidx.compose.foundation.lazy.LazyRow
import co.belvirex.commonuicompose.data.Product
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.material3.ButtonDefaults
import co.belvirex.commonuicompose.data.LinkItem

/**
 * A card component that displays a rating and a review.
 *
 * Renders a Belvirex card containing a rating overview and the review title and body text.
 *
 * @param reviewer The name of the reviewer, shown in the rating overview.
 * @param reviewTitle The title or headline of the review.
 * @param reviewBody The full review text or body content.
 * @param modifier Modifier for styling and layout of the card.
 * @param ratingCount Optional text for the rating count, shown in the rating overview.
 */
@Composable
fun RatingCard(
    reviewer: String,
    reviewTitle: String,
    reviewBody: String,
    modifier: Modifier = Modifier,
    ratingCount: String? = null,
        ) {
    // The caller's modifier goes to the card itself, while this inner column starts from a fresh
    // Modifier, so outer sizing never reaches the text layout. No title, subtitle, badge or footer
    // is passed, so BelvirexCard draws no header. This column's medium and small padding is added
    // on top of the 10 dp that CardRoot already applies.
    BelvirexCard(modifier = modifier) {
        Column(
            modifier = Modifier.padding(
                horizontal = BelvirexTheme.spacing.grid.medium,
                vertical = BelvirexTheme.spacing.grid.small
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // ratingCount is forwarded unchanged, including null, so RatingOverview alone decides
            // how a missing count is shown.
            RatingOverview(
                ratingCount = ratingCount,
                reviewer = reviewer
            )
            // fillMaxWidth fixes the width first, and size cannot leave those exact constraints,
            // so only the medium height of this gap actually takes effect.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(BelvirexTheme.spacing.grid.medium)
            )
            // Title and body set no maxLines, so both wrap over as many lines as they need. The
            // title uses the primary color and mainText, which sets it above the secondary-colored
            // supportingText body.
            Text(
                text = reviewTitle,
                modifier = Modifier
                    .fillMaxWidth(),
                color = BelvirexTheme.colorPalette.textColors.primaryColor,
                style = BelvirexTheme.typography.mainText,
            )
            // A smaller gap than the one above, separating the title from the body.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(BelvirexTheme.spacing.grid.small)
            )
            Text(
                text = reviewBody,
                modifier = Modifier
                    .fillMaxWidth(),
                color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                style = BelvirexTheme.typography.supportingText,
            )
        }
    }
}

/**
 * Shows a subscription in two stacked rows: a banner filled with statusColor that holds the status
 * text and icon, then a product row with image, title, price and a status line. statusColor is
 * used twice, as the banner fill and as the text color of the status line, so a single value keeps
 * both in step. When productPriceAdjustment is non-null, the adjustment is shown first in the sale
 * color and productPrice follows it struck through. For example, adjustment "$8" with price "$10"
 * renders "$8", then a crossed-out "$10" in the secondary color.
 */
@Composable
fun SubscriptionStatusOverviewCard(
    status: String,
    statusColor: Color,
    statusIcon: Painter,
    productImage: Painter,
    productTitle: String,
    productPrice: String,
    modifier: Modifier = Modifier,
    productPriceAdjustment: String? = null,
) {
    // Chosen from the same null check as the style below, so the color and the strike-through
    // always switch together.
    val priceColor = if (productPriceAdjustment != null)
        BelvirexTheme.colorPalette.textColors.secondaryColor
    else
        BelvirexTheme.colorPalette.textColors.primaryColor

    // With an adjustment, a new TextStyle is built that sets only the line-through decoration and
    // mainText's fontStyle; the other attributes of mainText, such as its size, are not copied
    // into it. Without an adjustment, mainText is used unchanged.
    val priceTextStyle =  if (productPriceAdjustment != null)
        TextStyle(
            textDecoration = TextDecoration.LineThrough,
            fontStyle = BelvirexTheme.typography.mainText.fontStyle,
        )
    else
        BelvirexTheme.typography.mainText

    // background is applied before padding, so the statusColor fill covers the padded area as well
    // as the text and icon.
    BelvirexCard(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(statusColor)
                .padding(
                    horizontal = BelvirexTheme.spacing.grid.medium,
                    vertical = BelvirexTheme.spacing.grid.small
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The text and the icon both use buttonColors.primaryText, so they share one
            // foreground color against whatever statusColor the caller supplies.
            Text(
                text = status,
                color = BelvirexTheme.colorPalette.buttonColors.primaryText,
                style = BelvirexTheme.typography.mainText
            )

            // A null contentDescription marks the icon as decorative to accessibility services;
            // the status text beside it carries the meaning.
            Icon(
                painter = statusIcon,
                contentDescription = null,
                modifier = Modifier.size(BelvirexTheme.dimensions.icons.small),
                tint = BelvirexTheme.colorPalette.buttonColors.primaryText
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(BelvirexTheme.spacing.grid.medium),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium)
        ) {
            // Fixed at 52 by 80 dp regardless of the painter's own size, so it takes no part in
            // the weight split beside it.
            Image(
                painter = productImage,
                contentDescription = null,
                modifier = Modifier.size(52.dp, 80.dp)
            )

            // The text column (weight 1f) and the arrow (weight 0.1f) share the width left after
            // the image and the two medium gaps, in a 10:1 ratio. For example, 220 dp left over
            // gives the column 200 dp and the arrow 20 dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // maxLines = 1 with no overflow argument keeps Text's default clipping, so a long
                // title is cut at the line end rather than ellipsized.
                Text(
                    text = productTitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = BelvirexTheme.colorPalette.textColors.primaryColor,
                    maxLines = 1,
                    style = BelvirexTheme.typography.mainText
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Only the presence of an adjustment is tested; its text is shown as given,
                    // and no price arithmetic happens here. The small spacer after it exists only
                    // in this branch, so a plain price has no leading gap.
                    if (productPriceAdjustment != null) {
                        Text(
                            text = productPriceAdjustment,
                            color = BelvirexTheme.colorPalette.textColors.salePriceText,
                            style = BelvirexTheme.typography.mainText
                        )

                        Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.small))
                    }
                    Text(
                        text = productPrice,
                        color = priceColor,
                        style = priceTextStyle
                    )
                }

                Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.small))

                // The status string is formatted into card_subscription_status and drawn in
                // statusColor, repeating the banner's status inside the product area.
                Text(
                    text = stringResource(R.string.card_subscription_status, status),
                    modifier = Modifier.fillMaxWidth(),
                    color = statusColor,
                    style = BelvirexTheme.typography.supportingText
                )
            }

            // Decorative arrow with no click handler of its own, so any tap action for this card
            // has to come from the caller's modifier.
            Icon(
                painter = painterResource(id = R.drawable.ic_right_arrow),
                contentDescription = null,
                modifier = Modifier.weight(0.1f),
                tint = BelvirexTheme.colorPalette.coreColors.secondaryIcon
            )
        }
    }
}

/**
 * A rounded card container with a soft tap-shadow, and an optional Orders-tab-style header.
 *
 * The header appears if [title], [subtitle], [badge], or [footer] is provided. The [content] slot is always
 * rendered below the header.
 *
 * @param modifier Outer modifier for positioning/sizing.
 * @param title Optional header title.
 * @param subtitle Optional header subtitle.
 * @param badge Optional label rendered in the header end area (e.g., tag, status).
 * @param footer Optional footer rendered in the header end area (e.g., chevron, CTA).
 * @param enabled If true, tap feedback is enabled on the card.
 * @param content Card content rendered below the header (scrolls with the card).
 */
@Composable
fun BelvirexCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    badge: String? = null,
    footer: String? = null,
    enabled: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    // CardRoot supplies the card shell and its ColumnScope. Everything below runs inside that
    // scope, so the header row, the divider and the top-level children of content are all siblings
    // spaced 8 dp apart.
    CardRoot(modifier = modifier, enabled = enabled) {
        // Optional top header (Orders-like)
        val hasHeader = title != null || subtitle != null || badge != null || footer != null
        // Only null hides a part. The header appears as soon as any one of the four texts is
        // non-null, and each part inside it is then added or left out on its own.
        if (hasHeader) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(BelvirexTheme.colorPalette.coreColors.pageColor)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Title/subtitle column
                Column(Modifier.weight(1f)) {
                    // A single line with ellipsis means a long title never pushes the badge and
                    // footer cluster out. The weight(1f) column takes all the width that cluster
                    // leaves.
                    title?.let {
                        Text(
                            text = it,
                            style = BelvirexTheme.typography.buttonText,
                            color = BelvirexTheme.colorPalette.textColors.primaryColor,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    // The 4 dp spacer sits inside the subtitle branch, so a title with no subtitle
                    // gets no trailing gap.
                    subtitle?.let {
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = it,
                            style = BelvirexTheme.typography.mainText,
                            color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }

                // Badge + footer cluster
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The badge is placed before the footer in this cluster, 12 dp apart, so when
                    // both are set the footer sits at the far end of the header.
                    badge?.let { BadgePill(text = it) }
                    footer?.let {
                        Text(
                            modifier = Modifier.clickable( onClick = {}),
                            text = it,
                            style = BelvirexTheme.typography.labelText,
                            color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                        )
                    }
                }
            }
            // The divider belongs to the header branch, so cards without a header show their
            // content directly under CardRoot's top padding.
            Divider(color = BelvirexTheme.colorPalette.coreColors.pageColor)
        }

        // Content (scrolls with the card)
        content()
    }
}

/**
 * Card with only a media header (top image/video). The [media] slot defines the header height.
 *
 * @param modifier Outer modifier for positioning/sizing.
 * @param enabled If true, tap feedback is enabled on the card.
 * @param media Composable for the media header; its height defines the header section.
 * @param content Content rendered below the media header.
 */
@Composable
fun BelvirexCard(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    media: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The media overload never draws the text header. It reuses CardRoot, so the press animation,
    // shadow and padding match the other overload.
    CardRoot(modifier = modifier, enabled = enabled) {
        // The media box has a fixed height of 180 dp, whatever height the media itself asks for,
        // and is clipped to the card shape. Media is aligned to the bottom-start corner, so media
        // shorter than 180 dp leaves empty space above it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
                .clip(BelvirexTheme.shapes.card),
            contentAlignment = Alignment.BottomStart,
        ) { media() }
        // content runs in the same ColumnScope as the media box, so it starts 8 dp below it.
        content()
    }
}

/**
 * Card showing a subscription line item: product image, title, price and a quantity selector.
 *
 * When [productPriceAdjustment] is set, it is shown as the sale price and [productPrice] is struck through.
 */
@Composable
fun SubscriptionItemCard(
    productImage: Painter,
    productTitle: String,
    productPrice: String,
    quantity: String,
    modifier: Modifier = Modifier,
    productPriceAdjustment: String? = null,
) {
    // Same rule as in the status overview card: the presence of an adjustment alone picks this
    // secondary color and the struck-through style below, so both change together.
    val priceColor = if (productPriceAdjustment != null) {
        BelvirexTheme.colorPalette.textColors.secondaryColor
    } else {
        BelvirexTheme.colorPalette.textColors.primaryColor
    }
    // As in the status card, the struck-through style sets only the decoration and fontStyle
    // rather than copying all of mainText.
    val productPriceTextStyle = if (productPriceAdjustment != null) {
        TextStyle(
            fontStyle = BelvirexTheme.typography.mainText.fontStyle,
            textDecoration = TextDecoration.LineThrough,
        )
    } else {
        BelvirexTheme.typography.mainText
    }

    BelvirexCard(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(BelvirexTheme.spacing.grid.medium),
            horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium),
        ) {
            // Fixed at 109 by 160 dp. The details column beside it is measured with the width left
            // after the image and the medium gap, and its fillMaxWidth children stretch it to that
            // width.
            Image(
                painter = productImage,
                contentDescription = null,
                modifier = Modifier.size(width = 109.dp, height = 160.dp),
            )
            // SpaceBetween puts the title and price group at the top and the quantity selector at
            // the bottom of whatever height fillMaxHeight gives this column.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = productTitle,
                        modifier = Modifier.fillMaxWidth(),
                        color = BelvirexTheme.colorPalette.textColors.primaryColor,
                        maxLines = 1,
                        style = BelvirexTheme.typography.mainText,
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The sale text and its spacer exist only when the adjustment is non-null;
                        // productPrice is always drawn after them.
                        productPriceAdjustment?.let {
                            Text(
                                text = it,
                                color = BelvirexTheme.colorPalette.textColors.salePriceText,
                                style = BelvirexTheme.typography.mainText,
                            )
                            Spacer(Modifier.size(BelvirexTheme.spacing.grid.small))
                        }
                        Text(
                            text = productPrice,
                            color = priceColor,
                            style = productPriceTextStyle,
                        )
                    }
                }

                // Quantity selector
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A 24 dp square clipped to the button shape and filled with the skeleton
                    // color. quantity is a preformatted string, centered inside and constrained to
                    // that square.
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(BelvirexTheme.shapes.button)
                            .background(BelvirexTheme.colorPalette.stateColors.skeleton),
                    ) {
                        Text(
                            text = quantity,
                            modifier = Modifier.align(Alignment.Center),
                            color = BelvirexTheme.colorPalette.textColors.primaryColor,
                            style = BelvirexTheme.typography.mainText,
                        )
                    }
                    Spacer(Modifier.size(BelvirexTheme.spacing.grid.small))
                    // Decorative chevron beside the quantity; nothing in this card reacts to taps
                    // on it or on the quantity box.
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowDown,
                        contentDescription = null,
                        tint = BelvirexTheme.colorPalette.coreColors.secondaryIcon,
                    )
                }
            }
        }
    }
}

/* ------------------------------ Internals ------------------------------ */

@Composable
private fun CardRoot(
    modifier: Modifier,
    enabled: Boolean,
    content: @Composable ColumnScope.() -> Unit,
) {
    // One remembered source is shared by the clickable below and by collectIsPressedAsState, so
    // the pressed flag reflects touches on this exact card. Without remember, a new source would
    // be created on every recomposition and the pressed state would be lost.
    val interaction = remember { MutableInteractionSource() }

    // Subtle scale on press for interactive cards
    val isPressed by interaction.collectIsPressedAsState()
    // When the card is enabled and pressed, it animates toward 0.985 of its size over 150 ms and
    // back to 1 on release; a 300 dp wide card shrinks to about 295.5 dp. With enabled false the
    // target stays 1, so the card never moves.
    val targetScale by animateFloatAsState(
        targetValue = if (enabled && isPressed) 0.985f else 1f,
        animationSpec = tween(150),
        label = "cardScale"
    )

    // The container color comes from coreColors.primaryIcon, and the content color is the
    // secondary text color, so any Text inside that sets no color inherits it. The shadow modifier
    // adds 3 dp when enabled and 5 dp when not, tinted with primaryIcon at 25% alpha, and does not
    // clip. Scale comes first in the chain, so the shadow shrinks with the card. The final
    // clickable only feeds press interactions into the shared source. Actual tap actions come from
    // clickable modifiers that callers place on modifier, which sits earlier in the chain.
    Card(
        shape = BelvirexTheme.shapes.card,
        colors = CardDefaults.cardColors(
            containerColor = BelvirexTheme.colorPalette.coreColors.primaryIcon, // surface
            contentColor = BelvirexTheme.colorPalette.textColors.secondaryColor
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp,
            pressedElevation = 3.dp
        ),
        modifier = modifier
            .scale(targetScale)
            .shadow(
                elevation = if (enabled) 3.dp else 5.dp,
                shape = BelvirexTheme.shapes.card,
                clip = false,
                ambientColor = BelvirexTheme.colorPalette.coreColors.primaryIcon.copy(alpha = 0.25f),
                spotColor = BelvirexTheme.colorPalette.coreColors.primaryIcon.copy(alpha = 0.25f),
            )
            .clickable(
                enabled = enabled,
                indication = LocalIndication.current,
                interactionSource = interaction
            ) { /* no-op */ }
    ) {
        // Every card's content sits inside 10 dp of padding on all sides, with 8 dp between
        // top-level children. A card that pads its own content by the medium grid value therefore
        // starts that content at medium plus 10 dp from the card edge.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) { content() }
    }
}

// The "ways to earn" card and the rewards overview card both build on BelvirexCard.

@Composable
fun WaysToEarnCard(
    rewardOptions: List<RewardOption>,
    onRewardOptionClick: () -> Unit,
    onViewMoreClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The LazyColumn's items are built by CardsWaysToEarnCardClosure1x1 from the options and both
    // callbacks; onRewardOptionClick takes no arguments. A LazyColumn cannot be measured with an
    // infinite height, so inside a vertically scrolling parent this card needs a bounded height.
    BelvirexCard(modifier = modifier) {
        LazyColumn(
            content = CardsWaysToEarnCardClosure1x1(
                rewardOptions,
                onRewardOptionClick,
                onViewMoreClick
            )
        )
    }
}

/**
 * Stacks the RewardHeader image and balance above the centered reward tier text, ending with a
 * medium spacer as the bottom margin. image must be a drawable resource id, because RewardHeader
 * loads it with painterResource.
 */
@Composable
fun RewardsOverviewCard(
    image: Int,
    balance: String,
    rewardTier: String,
    modifier: Modifier = Modifier
) {
    BelvirexCard(modifier = modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RewardHeader(image, balance)
            Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.small))
            Text(
                text = rewardTier,
                modifier = Modifier.fillMaxWidth(),
                color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                textAlign = TextAlign.Center,
                style = BelvirexTheme.typography.supportingText
            )
            Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.medium))
        }
    }
}

@Composable
fun RewardsOverviewWithBarCard(
    image: Int,
    balance: String,
    rewardTier: String,
    rewardTierLevel: Int,
    rewardTierLevelCap: Int,
    rewardTierProgressCap: Int,
    modifier: Modifier = Modifier
) {
    BelvirexCard(modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RewardHeader(
                image = image,
                balance = balance,
            )

            Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.medium))

            // Separates the header from the tier section below it.
            BelvirexDSLDivider()

            Column(
                modifier = Modifier.padding(BelvirexTheme.spacing.grid.medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // SpaceBetween puts rewardTier at the start of the row and balance at the end.
                    // balance also appears in the header above, formatted there through a string
                    // resource and shown raw here.
                    Text(
                        text = rewardTier,
                        style = BelvirexTheme.typography.mainText,
                        color = BelvirexTheme.colorPalette.textColors.primaryColor
                    )

                    Text(
                        text = balance,
                        style = BelvirexTheme.typography.mainText,
                        color = BelvirexTheme.colorPalette.textColors.primaryColor
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // rewardTierLevelCap is both the quantity that selects the plural form and the
                    // second format argument, with rewardTierLevel as the first. For level 2 of
                    // cap 5, the form for quantity 5 is picked and filled with 2 and 5.
                    Text(
                        text = pluralStringResource(
                            R.plurals.loyalty_tier_level,
                            rewardTierLevelCap,
                            rewardTierLevel,
                            rewardTierLevelCap
                        ),
                        style = BelvirexTheme.typography.supportingText,
                        color = BelvirexTheme.colorPalette.textColors.secondaryColor
                    )

                    // Only rewardTierProgressCap is formatted into this label.
                    Text(
                        text = stringResource(
                            R.string.loyalty_of_progress,
                            rewardTierProgressCap
                        ),
                        style = BelvirexTheme.typography.supportingText,
                        color = BelvirexTheme.colorPalette.textColors.secondaryColor
                    )
                }

                Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.small))

                // Progress is a fixed value, not computed from the tier values
                LinearProgressIndicator(
                    progress = 0.7f,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .clip(CircleShape),
                    color = BelvirexTheme.colorPalette.coreColors.brandColorPrimary,
                    trackColor = BelvirexTheme.colorPalette.coreColors.brandColorPrimary.copy(alpha = 0.1f),
                )
            }
        }
    }
}

/**
 * Loads image through painterResource, so it must be a valid drawable id, and draws it 136 dp tall
 * across the full width inside a BelvirexSurface. Below it comes a centered row with the loyalty
 * icon and the formatted balance.
 */
@Composable
private fun RewardHeader(
    @DrawableRes
    image: Int,
    balance: String,
    modifier: Modifier = Modifier
) {
    BelvirexSurface(
        modifier = modifier,
        content = {
            Image(
                painter = painterResource(id = image),
                contentDescription = null,
                modifier = Modifier
                    .height(136.dp)
                    .fillMaxWidth()
            )
            Spacer(Modifier.size(BelvirexTheme.spacing.grid.medium))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_loyalty),
                    contentDescription = null,
                    modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium),
                    tint = BelvirexTheme.colorPalette.coreColors.secondaryIcon
                )
                // size comes first, so the exact small width it sets wins over the fillMaxWidth
                // after it. The spacer stays a small gap and does not push the balance text aside.
                Spacer(Modifier.size(BelvirexTheme.spacing.grid.small).fillMaxWidth())
                // balance is formatted into card_subscription_balance and shown in the h2 style.
                Text(
                    text = stringResource(R.string.card_subscription_balance, balance),
                    color = BelvirexTheme.colorPalette.textColors.primaryColor,
                    style = BelvirexTheme.typography.h2
                )
            }
        }
    )
}

/**
 * Three sections separated by dividers: an order-notes line, the PaymentSummary block fed with
 * every price string and count, and a horizontal row of products. All values arrive preformatted,
 * and the card adds nothing up itself. The product row's items come from
 * CardsOrderSummaryClosure1x1 with products and onProductClicked, spaced by the theme gutter.
 * onProductClicked takes no arguments.
 */
@Composable
fun OrderSummary(
    subtotal: String,
    shipping: String,
    tax: String,
    discount: String,
    discountCode: String,
    count: Int,
    total: String,
    products: List<Product>,
    modifier: Modifier = Modifier,
    onProductClicked: () -> Unit
) {
    BelvirexCard(
        modifier = modifier,
        content = {
            TextLineOption(
                modifier = Modifier.padding(
                    horizontal = BelvirexTheme.spacing.grid.medium,
                    vertical = BelvirexTheme.spacing.grid.medium
                ),
                text = stringResource(R.string.checkout_notes_add_order_notes),
                textColor = BelvirexTheme.colorPalette.textColors.secondaryColor,
                trailingIcon = R.drawable.ic_right_arrow
            )
            BelvirexDSLDivider()
            PaymentSummary(
                subtotal = subtotal,
                shipping = shipping,
                tax = tax,
                discount = discount,
                discountCode = discountCode,
                count = count,
                total = total,
                modifier = Modifier.padding(
                    horizontal = BelvirexTheme.spacing.grid.medium,
                    vertical = BelvirexTheme.spacing.grid.medium
                )
            )
            BelvirexDSLDivider()
            LazyRow(
                modifier = Modifier.padding(
                    horizontal = BelvirexTheme.spacing.grid.medium,
                    vertical = BelvirexTheme.spacing.grid.medium
                ),
                horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.gutter),
                content = CardsOrderSummaryClosure1x1(products, onProductClicked)
            )
        }
    )
}

/**
 * The leading slot shows DynamicLineIcon under the shipping heading. onClick reaches only the
 * trailing slot, where CardsCheckoutShippingEmptyCardClosure1x1 is applied to the current
 * ColumnScope through (this). The card itself has no click handler.
 */
@Composable
fun CheckoutShippingEmptyCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    BelvirexCard(
        modifier = modifier,
    ) {
        DynamicCardLineOption(
            leadingContent = {
                DynamicLineIcon()
            },
            headingText = stringResource(R.string.common_shipping),
            modifier = Modifier,
            trailingContent = { CardsCheckoutShippingEmptyCardClosure1x1(onClick)(this) }
        )
    }
}

/**
 * onClick is attached through a clickable on the caller's modifier, and remember(onClick) keeps
 * the wrapper lambda the same object until onClick changes. That clickable has its own interaction
 * source, and BelvirexCard keeps enabled false, so taps run onClick without the press-scale
 * animation. The tag appears only when tagText and tagColor are both non-null.
 */
@Composable
fun CheckoutShipToStoreCard(
    mainText: String,
    modifier: Modifier = Modifier,
    tagText: Int? = null,
    tagColor: Color? = null,
    onClick: () -> Unit
) {
    BelvirexCard(
        modifier = modifier.clickable(onClick = remember(onClick) { { onClick() } }),
    ) {
        DynamicCardLineOption(
            headingText = stringResource(R.string.checkout_ship_to_store),
            tagText = tagText,
            tagColor = tagColor,
            leadingContent = { CardsCheckoutShipToStoreCardClosure2x1(mainText)(this) },
        )
    }
}

/**
 * Uses the same clickable wiring as the ship-to-store card. interval and unit go to
 * CardsCheckoutSubscriptionFrequencyCardClosure2x1 for the leading slot, and a DynamicLineChevron
 * fills the trailing slot.
 */
@Composable
fun CheckoutSubscriptionFrequencyCard(
    interval: Int,
    unit: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BelvirexCard(
        modifier = modifier.clickable(onClick = remember(onClick) { { onClick() } }),
    ) {
        DynamicCardLineOption(
            headingText = stringResource(R.string.subscriptions_frequency),
            trailingContent = { DynamicLineChevron(onClick = {}) },
            leadingContent = { CardsCheckoutSubscriptionFrequencyCardClosure2x1(interval, unit)(this) }
        )
    }
}

/**
 * Stateless: checked comes from the caller, and every color and icon below is derived from it, so
 * onCheckedChange must update the caller's state for the box to change. For checked = true, the
 * checkmark icon is tinted primaryText on a primaryFill square with a primaryOutlineColor border.
 * For false, the unchecked icon uses secondaryIcon for both tint and border, on inputBackground.
 */
@Composable
fun CheckoutShippingChargeSelectionCard(
    shippingMethodTitle: String,
    shippingMethodPrice: String,
    checked: Boolean,
    onCheckedChange: () -> Unit,
    modifier: Modifier = Modifier,
    estimatedDeliveryDate: String? = null
) {
    val checkboxIcon = if (checked) R.drawable.checkmark_no_bg else R.drawable.ic_checkbox_unchecked
    val checkboxIconColor = if (checked) {
        BelvirexTheme.colorPalette.buttonColors.primaryText
    } else {
        BelvirexTheme.colorPalette.coreColors.secondaryIcon
    }
    val strokeColor = if (checked) {
        BelvirexTheme.colorPalette.buttonColors.primaryOutlineColor
    } else {
        BelvirexTheme.colorPalette.coreColors.secondaryIcon
    }
    val fillColor = if (checked) {
        BelvirexTheme.colorPalette.buttonColors.primaryFill
    } else {
        BelvirexTheme.colorPalette.coreColors.inputBackground
    }
    // The card border depends only on the theme's shadowsEnabled flag, not on checked:
    // inputBackground when shadows are enabled, dividingLines otherwise.
    val backgroundBorderColor = if (BelvirexTheme.colorPalette.coreColors.shadowsEnabled) {
        BelvirexTheme.colorPalette.coreColors.inputBackground
    } else {
        BelvirexTheme.colorPalette.coreColors.dividingLines
    }

    // The card is fixed at 80 dp tall. After CardRoot's 10 dp vertical padding, the row below gets
    // 60 dp, and it clips to the same shape used for the border.
    BelvirexCard(
        modifier = modifier
            .fillMaxWidth()
            .height(80.dp)
            .border(BorderStroke(1.dp, backgroundBorderColor), BelvirexDSLCardDefaults.getShape()),
    ) {

        Row(
            modifier = Modifier
                .clip(BelvirexDSLCardDefaults.getShape())
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(start = BelvirexTheme.spacing.margin),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // onCheckedChange receives no value, so toggling is left entirely to the caller.
            IconButton(onClick = { onCheckedChange() }) {
                Icon(
                    painter = painterResource(id = checkboxIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .border(1.dp, strokeColor)
                        .background(fillColor),
                    tint = checkboxIconColor
                )
            }
            // The title uses mainText instead of the default h2. The delivery date, if any, goes
            // in the leading slot and the price in the trailing slot. Neither Text sets a color,
            // so both take the card's content color.
            DynamicCardLineOption(
                modifier = Modifier,
                headingText = shippingMethodTitle,
                headingStyle = BelvirexTheme.typography.mainText,
                leadingContent = {
                    estimatedDeliveryDate?.let {
                        Text(text = it)
                    }
                },
                trailingContent = {
                    Text(text = shippingMethodPrice)
                }
            )
        }
    }
}

/**
 * A payment line with card details and a decorative right arrow, then a divider, then a
 * billing-address section. That section switches between a checkbox and a line with a trailing
 * action, and onClick reaches only that trailing action.
 */
@Composable
fun CheckoutPaymentCard(
    cardProviderBranding: Int,
    cardCheckDigits: String,
    cardExpDate: String,
    isSameBillingAddress: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BelvirexCard(modifier = modifier) {
        DynamicCardLineOption(
            headingText = stringResource(id = R.string.checkout_payment),
            leadingContent = { CardsCheckoutPaymentCardClosure1x1(
                cardProviderBranding,
                cardCheckDigits,
                cardExpDate
            )(this) },
            trailingContent = {
                Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null)
            }
        )

        BelvirexDSLDivider()

        // remember has no key, so the state is seeded from isSameBillingAddress on first
        // composition only. Later values of the parameter do not reset it, and only the state
        // itself chooses which branch shows.
        val checked = remember { mutableStateOf(isSameBillingAddress) }
        if (checked.value) {
            // onCheckedChange is remembered without a key, so one closure instance built around
            // this same state holder is reused across recompositions.
            CheckboxOption(
                text = R.string.common_billing_address,
                checked = checked.value,
                onCheckedChange = remember { CardsCheckoutPaymentCardClosure1x3x1(checked) }
            )
        } else {
            // Shown while the billing address differs from the shipping address
            DynamicCardLineOption(
                leadingContent = {
                    Text(text = stringResource(id = R.string.common_billing_address))
                },
                trailingContent = { CardsCheckoutPaymentCardClosure1x2(onClick)(this) }
            )
        }
    }
}

/**
 * The payment heading with CardsPaymentProviderCardClosure1x1 applied to the leading ColumnScope;
 * there is no trailing slot and no click handler.
 */
@Composable
fun PaymentProviderCard(
    providerIcon: Int,
    modifier: Modifier = Modifier
) {
    BelvirexCard(modifier = modifier) {
        DynamicCardLineOption(
            headingText = stringResource(id = R.string.checkout_payment),
            leadingContent = { CardsPaymentProviderCardClosure1x1(providerIcon)(this) }
        )
    }
}

/**
 * Stateless pass-through: checkboxChecked comes from the caller, and onCheckboxChanged receives
 * the new Boolean, which the caller must feed back for the box to change. The radio button is
 * shown with the arrow-down drawable and isRadioButtonDown false.
 */
@Composable
fun CheckoutGiftCreditCard(
    title: String,
    checkboxChecked: Boolean,
    onCheckboxChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    BelvirexCard(
        modifier = modifier
    ) {
        TextCheckboxRadioOption(
            text = title,
            radioButtonId = R.drawable.ic_arrow_down,
            checkboxResId = R.drawable.ic_checkbox_bg,
            showRadioButton = true,
            isCheckboxChecked = checkboxChecked,
            isRadioButtonDown = false,
            onCheckboxChanged = onCheckboxChanged
        )
    }
}

/**
 * Six label and value rows in fixed order: merchandise, discount, shipping, donation, estimated
 * tax and order total. Four labels come from string resources, while the discount and donation
 * labels are caller text. Values are shown as given, with no arithmetic. Only the last row
 * switches to the primary color and bodyBold, which sets the total apart.
 */
@Composable
@Preview
fun CheckoutOrderSummaryCard(
    discountText: String,
    discountTotal: String,
    merchandiseTotal: String,
    shippingTotal: String,
    donationText: String,
    donationTotal: String,
    estimatedTaxDescription: String,
    estimatedTaxTotal: String,
    orderTotal: String,
    modifier: Modifier = Modifier
) {

    BelvirexCard(
        modifier = modifier
    ) {
        TextLineOption(
            description = {
                Text(
                    text = stringResource(R.string.common_merchandise),
                    color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                )
            },
            value = merchandiseTotal,
            showActionIcon = false,
            textStyle = BelvirexTheme.typography.mainText
        )
        TextLineOption(
            description = {
                Text(
                    text = discountText,
                    color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                )
            },
            value = discountTotal,
            showActionIcon = false,
            textStyle = BelvirexTheme.typography.mainText
        )
        TextLineOption(
            description = {
                Text(
                    text = stringResource(R.string.common_shipping),
                    color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                )
            },
            value = shippingTotal,
            showActionIcon = false,
            textStyle = BelvirexTheme.typography.mainText
        )
        TextLineOption(
            description = {
                Text(
                    text = donationText,
                    color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                )
            },
            value = donationTotal,
            showActionIcon = false,
            textStyle = BelvirexTheme.typography.mainText
        )
        TextLineOption(
            description = {
                Text(
                    text = stringResource(R.string.common_estimated_tax),
                    color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                )
            },
            value = estimatedTaxTotal,
            showActionIcon = false,
            textStyle = BelvirexTheme.typography.mainText
        )
        TextLineOption(
            description = {
                Text(
                    text = stringResource(R.string.common_order_total),
                    color = BelvirexTheme.colorPalette.textColors.primaryColor,
                )
            },
            value = orderTotal,
            showActionIcon = false,
            textStyle = BelvirexTheme.typography.bodyBold
        )
    }
}

/**
 * One TextLineOption per cart item, in list order, followed by the order total row; an empty list
 * leaves only the total. The rows sit in an inner Column with no arrangement, so they are stacked
 * without the 8 dp gap that CardRoot puts between its own children.
 */
@Composable
fun CheckoutOrderCard(
    cartItems: List<CartItemDetail>,
    orderTotal: String,
    modifier: Modifier = Modifier
) {
    BelvirexCard(
        modifier = modifier
    ) {
        Column {
            // Each item puts name and variant on the left and item total over quantity on the
            // right; all four are strings shown unchanged.
            cartItems.forEach { item ->
                TextLineOption(
                    description = {
                        Column(
                            modifier = Modifier.weight(1f)
                        ) {
                            Text(
                                text = item.productName,
                                color = BelvirexTheme.colorPalette.textColors.primaryColor,
                                style = BelvirexTheme.typography.bodyBold,
                            )
                            Text(
                                text = item.variantTitle,
                                color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                                style = BelvirexTheme.typography.mainText,
                            )
                        }
                    },
                    valueComposable = {
                        Column {
                            Text(
                                text = item.itemTotal,
                                color = BelvirexTheme.colorPalette.textColors.primaryColor,
                                style = BelvirexTheme.typography.bodyBold,
                            )
                            Text(
                                text = item.quantity,
                                color = BelvirexTheme.colorPalette.textColors.primaryColor,
                                style = BelvirexTheme.typography.supportingText,

                                )
                        }
                    },
                    showActionIcon = false,
                    textStyle = BelvirexTheme.typography.mainText
                )
            }
            // The total row uses the same label, color and bodyBold style as the last row of the
            // summary card.
            TextLineOption(
                description = {
                    Text(
                        text = stringResource(R.string.common_order_total),
                        color = BelvirexTheme.colorPalette.textColors.primaryColor,
                    )
                },
                value = orderTotal,
                showActionIcon = false,
                textStyle = BelvirexTheme.typography.bodyBold,
            )
        }
    }
}

/**
 * Holds one cart line as display-ready strings. Even quantity is a String, so CheckoutOrderCard
 * prints the values without parsing or totalling them.
 */
data class CartItemDetail(
    val productName: String,
    val variantTitle: String,
    val itemTotal: String,
    val quantity: String
)

/**
 * A shipping heading, then the address through FullAddressOption, then two rows for the shipping
 * option and the fee, each with a right-arrow icon. No click handlers are wired here. The inner
 * Column stacks these rows without CardRoot's 8 dp gap.
 */
@Composable
fun CheckoutShippingCard(
    name: String,
    street: String,
    state: String,
    shippingOption: String,
    feeOption: String,
    modifier: Modifier = Modifier
) {
    BelvirexCard(
        modifier = modifier,
    ) {
        Column {
            // The bottom padding is 0, so the address starts right under the heading.
            Text(
                text = stringResource(R.string.common_shipping),
                color = BelvirexTheme.colorPalette.textColors.primaryColor,
                style = BelvirexTheme.typography.h2,
                modifier = Modifier.padding(
                    start = BelvirexTheme.spacing.grid.medium,
                    top = BelvirexTheme.spacing.grid.medium,
                    end = BelvirexTheme.spacing.grid.medium,
                    bottom = 0.dp,
                )
            )
            FullAddressOption(
                title = name,
                description = street,
                description2 = state,
                icon = R.drawable.ic_right_arrow,
                showActionIcon = true,
            )
            // description is empty, so only the value and the trailing arrow are drawn on this
            // line and the next.
            TextLineOption(
                description = {},
                value = shippingOption,
                valueColor = BelvirexTheme.colorPalette.textColors.primaryColor,
                showActionIcon = true,
                trailingIcon = R.drawable.ic_right_arrow
            )
            TextLineOption(
                description = {},
                value = feeOption,
                valueColor = BelvirexTheme.colorPalette.textColors.primaryColor,
                showActionIcon = true,
                trailingIcon = R.drawable.ic_right_arrow
            )
        }
    }
}

/**
 * Text details and an 80 dp thumbnail share the top row, and a full-width 155 dp map image sits
 * below them. The quantity is formatted with order_tracking_quantity through stringResource rather
 * than a plural resource, so the same template is used for every count.
 */
@Composable
fun OrderTrackingCard(
    trackingNumber: String,
    itemName: String,
    itemQuantity: Int,
    date: String,
    @DrawableRes thumbnail: Int,
    @DrawableRes mapImage: Int,
    modifier: Modifier = Modifier
) {
    BelvirexCard(modifier = modifier) {
        // Arrangement.Top and Alignment.Start are passed by position, as the vertical arrangement
        // and the horizontal alignment.
        Column(
            modifier = Modifier.padding(BelvirexTheme.spacing.grid.medium),
            Arrangement.Top,
            Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Column(verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
                    Text(
                        text = trackingNumber,
                        color = BelvirexTheme.colorPalette.textColors.primaryColor,
                        style = BelvirexTheme.typography.supportingText
                    )
                    Text(
                        text = itemName,
                        color = BelvirexTheme.colorPalette.textColors.primaryColor,
                        style = BelvirexTheme.typography.mainText
                    )
                    Spacer(
                        modifier = Modifier.size(BelvirexTheme.spacing.grid.small)
                    )
                    Text(
                        text = stringResource(R.string.order_tracking_date, date),
                        color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                        style = BelvirexTheme.typography.supportingText
                    )
                }
                // The box is clipped to the card shape, so both the thumbnail and the quantity
                // strip across its bottom are cut to that outline.
                Box(
                    modifier = Modifier
                        .size(80.dp)
                        .clip(BelvirexTheme.shapes.card),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The image has no size modifier, so it is measured within the 80 dp box, and
                    // anything beyond the box is clipped.
                    Image(
                        painter = painterResource(id = thumbnail),
                        contentDescription = null
                    )
                    // Aligned to the bottom and stretched across the box, this strip on pageColor
                    // overlays the lower part of the thumbnail. It is composed after the image, so
                    // it draws on top.
                    Text(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .background(BelvirexTheme.colorPalette.coreColors.pageColor)
                            .padding(4.dp),
                        text = stringResource(R.string.order_tracking_quantity, itemQuantity),
                        color = BelvirexTheme.colorPalette.buttonColors.primaryText,
                        textAlign = TextAlign.Center,
                        style = BelvirexTheme.typography.supportingText
                    )
                }
            }
            Spacer(
                modifier = Modifier.size(BelvirexTheme.spacing.grid.small)
            )
            Image(
                painter = painterResource(id = mapImage),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(155.dp)
            )
        }
    }
}

// Draws a wishlist card with an image, a name and an item count inside BelvirexCard.
@Composable
internal fun WishlistCard(
    @DrawableRes wishlistImage: Int,
    wishlistName: String,
    wishlistSize: Int,
    modifier: Modifier = Modifier
) = BelvirexCard(modifier) {
    // Expression body, so WishlistCard returns whatever BelvirexCard returns. A 155 dp image spans
    // the top, followed by the name line with its item count and a trailing more-menu icon.
    Column(
        modifier = Modifier
            .padding(BelvirexTheme.spacing.grid.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .height(155.dp),
            painter = painterResource(id = wishlistImage),
            contentDescription = null
        )

        Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.small))

        // wishlistSize is used both to pick the plural form and as the number formatted into it,
        // so counts such as 1 and 3 can read differently.
        TextLineOption(
            verticalAlignment = Alignment.Top,
            text = wishlistName,
            supportingText = pluralStringResource(
                id = R.plurals.common_plurals_items_count,
                count = wishlistSize,
                wishlistSize
            ),
            trailingIcon = R.drawable.menu_icon_more,
        )
    }
}

/**
 * Shows the address through FullAddressOption with a checkmark icon, then a centered edit row. The
 * edit row has no click handler.
 */
@Composable
fun EditAddressCard(
    name: String,
    street: String,
    state: String,
    modifier: Modifier = Modifier,
) {
    BelvirexCard(
        modifier = modifier
    ) {
        FullAddressOption(
            description2 = state,
            title = name,
            description = street,
            icon = R.drawable.checkmark_icon_layer,
            iconTintColor = BelvirexTheme.colorPalette.coreColors.primaryIcon,
            contentAlignment = Alignment.CenterVertically,
            showActionIcon = true,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(BelvirexTheme.spacing.grid.medium),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Sized to ButtonDefaults.IconSize so it matches a button icon next to the text. Its
            // content description is the same string as the text beside it.
            Icon(
                modifier = Modifier.size(ButtonDefaults.IconSize),
                painter = painterResource(id = R.drawable.ic_edit_icon),
                contentDescription = stringResource(id = R.string.subscriptions_edit_address),
            )
            // The theme gutter separates the icon from the label.
            Spacer(Modifier.size(BelvirexTheme.spacing.gutter))
            Text(
                text = stringResource(id = R.string.subscriptions_edit_address),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Same shape as WaysToEarnCard: CardsLinkBlockCardClosure1x1 builds the LazyColumn items from
 * links and onLinkClick. The same need for a bounded height applies inside a vertically scrolling
 * parent.
 */
@Composable
fun LinkBlockCard(links: List<LinkItem>, onLinkClick: () -> Unit, modifier: Modifier = Modifier) {
    BelvirexCard(modifier) {
        LazyColumn(
            content = CardsLinkBlockCardClosure1x1(links, onLinkClick),
        )
    }
}

/**
 * A dynamic card line option.
 *
 * Shows an optional heading and tag above the leading content, with optional trailing
 * content aligned to the end of the line.
 *
 * @param leadingContent the content drawn below the heading line.
 * @param modifier The modifier to apply to the root component.
 * @param headingText The text to display in the header line.
 * @param headingStyle The style of the text in the header line.
 * @param tagText An optional text resource to display in a tag; shown only together with [tagColor].
 * @param tagColor An optional color to apply to a tag background.
 * @param trailingContent optional content drawn at the end of the line.
 */
@Composable
public fun DynamicCardLineOption(
    leadingContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    headingText: String? = null,
    headingStyle: TextStyle = BelvirexTheme.typography.h2,
    tagText: Int? = null,
    tagColor: Color? = null,
    trailingContent: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // The outer row splits its width between the main column (weight 1f) and the optional trailing
    // column (weight 0.5f) in a 2:1 ratio; 300 dp gives 200 dp and 100 dp. Without trailing
    // content, the main column takes the whole width.
    Row(
        modifier = modifier
            .padding(BelvirexTheme.spacing.grid.medium)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small),
            horizontalAlignment = Alignment.Start,
        ) {
            // This heading row is always composed, even when headingText and tagText are both
            // null. It then has zero height but still counts as a child, so spacedBy still puts a
            // small gap above leadingContent. With only a tag, SpaceBetween places the tag at the
            // start.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                headingText?.let {
                    Text(
                        text = it,
                        color = BelvirexTheme.colorPalette.textColors.primaryColor,
                        style = headingStyle,
                    )
                }

                // Both values must be non-null; a tagText without a tagColor, or the reverse,
                // shows no tag.
                tagText?.let { tagId ->
                    tagColor?.let { color ->
                        BelvirexTag(
                            tagText = tagId,
                            tagColor = color,
                        )
                    }
                }
            }

            // leadingContent runs in this Column's scope, so its own top-level children are also
            // spaced by the small grid gap.
            leadingContent()
        }

        // trailingContent is aligned to the end and top of its column. Callers that need to pass
        // this ColumnScope on to a helper do so with (this).
        trailingContent?.let {
            Column(
                modifier = Modifier.weight(0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                it()
            }
        }
    }
}
