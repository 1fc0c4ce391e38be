package co.belvirex.commonuicompose.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.theme.BelvirexTheme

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
    CardRoot(modifier = modifier, enabled = enabled) {
        // Optional top header (Orders-like)
        val hasHeader = title != null || subtitle != null || badge != null || footer != null
        if (hasHeader) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(BelvirexTheme.colorPalette.pageColors.background)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Title/subtitle column
                Column(Modifier.weight(1f)) {
                    title?.let {
                        Text(
                            text = it,
                            style = BelvirexTheme.typography.buttonText,
                            color = BelvirexTheme.colorPalette.textColors.primaryColor,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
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
                    badge?.let { BadgePill(text = it) }
                    footer?.let {
                        Text(
                            modifier = Modifier.clickable( onClick = {}),
                            text = it,
                            style = BelvirexTheme.typography.captionText,
                            color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                        )
                    }
                }
            }
            Divider(color = BelvirexTheme.colorPalette.pageColors.background)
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
    CardRoot(modifier = modifier, enabled = enabled) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
                .clip(BelvirexTheme.shapes.card),
            contentAlignment = Alignment.BottomStart,
        ) { media() }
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
    val priceColor = if (productPriceAdjustment != null) {
        BelvirexTheme.colorPalette.textColors.secondaryColor
    } else {
        BelvirexTheme.colorPalette.textColors.primaryColor
    }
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
            Image(
                painter = productImage,
                contentDescription = null,
                modifier = Modifier.size(width = 109.dp, height = 160.dp),
            )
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
    val interaction = remember { MutableInteractionSource() }

    // Subtle scale on press for interactive cards
    val isPressed by interaction.collectIsPressedAsState()
    val targetScale by animateFloatAsState(
        targetValue = if (enabled && isPressed) 0.985f else 1f,
        animationSpec = tween(150),
        label = "cardScale"
    )

    Card(
        shape = BelvirexTheme.shapes.card,
        colors = CardDefaults.cardColors(
            containerColor = BelvirexTheme.colorPalette.iconColors.primaryIcon, // surface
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
                ambientColor = BelvirexTheme.colorPalette.iconColors.primaryIcon.copy(alpha = 0.25f),
                spotColor = BelvirexTheme.colorPalette.iconColors.primaryIcon.copy(alpha = 0.25f),
            )
            .clickable(
                enabled = enabled,
                indication = LocalIndication.current,
                interactionSource = interaction
            ) { /* no-op */ }
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) { content() }
    }
}
