/*
 * Provides a themed card composable and a set of previews that render the design-system components
 * with sample data. BelvirexCard wraps a Material 3 Card. Its border, shape, elevation and colors
 * default to getters on BelvirexDSLCardDefaults, which are called again on every call where the
 * caller omits them. It chooses between full width and a fixed 343 dp width, then gives its
 * content the theme's mainText style. Each preview wraps its components in BelvirexTheme and
 * passes empty lambdas wherever a callback is required.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Belvirex card.
 *
 * @param modifier Modifier
 * @param border Border
 * @param shape Shape
 * @param elevation Elevation
 * @param colors Colors
 * @param fillMaxWidth Fills the available width when true, otherwise uses a fixed width
 * @param content Content
 */
@Composable
fun BelvirexCard(
    modifier: Modifier = Modifier,
    border: BorderStroke = BelvirexDSLCardDefaults.getBorder(),
    shape: Shape = BelvirexDSLCardDefaults.getShape(),
    elevation: CardElevation = BelvirexDSLCardDefaults.getElevation(),
    colors: CardColors = BelvirexDSLCardDefaults.getColors(),
    fillMaxWidth: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
) {
    // The caller's border, shape, colors and elevation pass straight through, so only the width
    // and the text style are decided here.
    Card(
        modifier = if (fillMaxWidth) {
            modifier.fillMaxWidth()
        } else {
            // With fillMaxWidth false, the width stays at 343 dp whatever the parent offers, so a
            // narrower parent constrains or clips the card instead of the card shrinking to fit.
            modifier.width(343.dp)
        },
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
    ) {
        // Text inside content that sets no style of its own picks up mainText through
        // LocalTextStyle. Text that passes an explicit style overrides only the attributes it
        // sets.
        ProvideTextStyle(value = BelvirexTheme.typography.mainText) {
            content()
        }
    }
}

@Preview
@Composable
fun RatingsPreview() {
    // Covers three Ratings setups: title and description shown, both hidden, and a
    // non-display-only variant.
    BelvirexTheme {
        Ratings(
            title = "Ratings with only display",
            displayOnly = true,
            rating = 3,
            showTitle = true,
            description = "Ratings with only display.",
            showDescription = true,
        )

        Ratings(
            title = "Ratings with only display",
            displayOnly = true,
            rating = 3,
            showTitle = false,
            description = "Ratings with only display.",
            showDescription = false,
        )

        // This variant has displayOnly false and passes an empty trailing lambda, so it renders
        // without any reaction to input.
        Ratings(
            title = "Ratings with not only display",
            displayOnly = false,
            rating = 3,
            showTitle = false,
            description = "",
            showDescription = false,
        ) {

        }
    }
}

@Preview
@Composable
fun SubscriptionsPreview() {
    BelvirexTheme {
        // The rows cover different optional fields. The top row leaves cadenceState at its
        // default, the middle row passes null explicitly, and the bottom row supplies an editable
        // cadence. Only the middle row has a non-empty currentPrice.
        SubscriptionDetails(
            topRow = SubscriptionDetailsInfo(
                title = "Subscription info",
                installmentText = "Installment text",
                pricesInfo = SubscriptionDetailsPriceInfo(
                    title = "Price",
                    price = "$100.00",
                    currentPrice = "",
                ),
            ),
            middleRow = SubscriptionDetailsInfo(
                title = "Subscription info",
                installmentText = "Installment text",
                pricesInfo = SubscriptionDetailsPriceInfo(
                    title = "Price",
                    price = "$100.00",
                    currentPrice = "$68.00",
                ),
                cadenceState = null
            ),
            bottomRow = SubscriptionDetailsInfo(
                title = "Tap-tastic",
                installmentText = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Aliquam cursus libero vitae libero malesuada condimentum.",
                pricesInfo = SubscriptionDetailsPriceInfo(
                    title = "Price",
                    price = "$100.00",
                    currentPrice = "",
                ),
                cadenceState = SubscriptionDetailsCadenceState(
                    text = "Delivered every month",
                    onClick = {

                    },
                    isAllowedEdit = true,
                    isGoneCadence = false
                )
            ),
            orderId = 123456,
            goToPurchaseDetails = { _, _, _ ->
                // Preview: no navigation action needed
            },
            goToSubscriptionFlow = {

            },
            modifier = Modifier.padding(24.dp)
        )
    }
}

@Preview
@Composable
fun RewardsPreview() {
    BelvirexTheme {
        // The three entries use progress fractions of 0.37, 0.06 and 0.54, and only the first is
        // marked as redeemed. This lets both the redeemed and the pending appearance render side
        // by side.
        RewardsSection(
            rewardItems = listOf(
                Rewards(
                    percentageOfMaxProgress = 0.37f,
                    value = "100 off",
                    tappyPointsNeeded = "1.5K Tappy Points",
                    isRedeemed = true
                ),
                Rewards(
                    percentageOfMaxProgress = 0.06f,
                    value = "200",
                    tappyPointsNeeded = "3K Tappy Points",
                    isRedeemed = false
                ),
                Rewards(
                    percentageOfMaxProgress = 0.54f,
                    value = "300",
                    tappyPointsNeeded = "5K Tappy Points",
                    isRedeemed = false
                )
            ),
            modifier = Modifier.padding(24.dp)
        )
    }
}

@Preview
@Composable
fun CheckoutPreview() {
    BelvirexTheme {
        // Renders with an empty zip code and country and with multiple currencies enabled. The
        // trailing lambda fills the card's input slot with the postal-code field.
        EstimateMyCartCard(
            estimate = EstimateCheckoutCartState(
                shipping = "Shipping estimate",
                tax = "Tax estimate",
                discounts = "Discounts estimate",
            ),
            zipCode = "",
            country = "",
            isMultipleCurrenciesEnabled = true,
            shippingRates = listOf(),
            onClickSelectedShipping = {  },
            onChangeShipping = { _, _ -> },
        ) {
            ZipCodePostalCodeInputContent(
                value = "TextFieldValue(\"\")",
                labelText = "Zip code or postal code",
                placeholderText = "Enter zip code or postal code",
                onValueChange = {  },
                onImeKeyboardDone = {

                },
            )
        }

        // The counterpart case: a filled zip code and country, multiple currencies disabled, and
        // no trailing content.
        CartEstimateCard(
            estimate = EstimateCheckoutCartState(
                shipping = "Shipping estimate",
                tax = "Tax estimate",
                discounts = "Discounts estimate",
            ),
            zipCode = "34567",
            country = "Brasil",
            isMultipleCurrenciesEnabled = false,
            shippingRates = listOf(),
            onClickSelectedShipping = { },
            onChangeShipping = {  _, _ -> },
        )
    }
}

@BelvirexPreviews
@Composable
fun MiscellaneousPreview() {
    BelvirexTheme {
        // Overrides every styling parameter and fills the width. The red 3 dp border and magenta
        // container make the card's bounds easy to see against the 24 dp padding.
        BelvirexCard(
            fillMaxWidth = true,
            modifier = Modifier.padding(24.dp),
            border = BorderStroke(
                3.dp,
                Color.Red
            ),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.Magenta
            )
        ) {
            // The long text is capped at four lines so that truncation inside the card can be
            // checked.
            Text(
                text = "Quis est illum veniam enim veniam veniam. Do occaecat tempor laborum consequat aliqua sunt sint. Aute cupidatat consectetur magna dolore amet magna irure pariatur sint amet aute. Ullamco pariatur nulla officia cillum voluptate irure sint aute aute." +
                        "Non nostrud cupidatat voluptate reprehenderit irure proident excepteur labore consequat ipsum esse culpa. Enim Lorem excepteur reprehenderit velit est ea in pariatur officia ipsum eu. Nisi elit dolor enim duis et. Laboris culpa velit non nostrud magna commodo irure quis.",
                maxLines = 4
            )
        }

        // Keeps the default border, elevation and colors and the fixed 343 dp width, changing only
        // the shape.
        BelvirexCard(
            modifier = Modifier.padding(24.dp),
            shape = RoundedCornerShape(8.dp),
        ) {
            // Passes no style, so this Text takes the mainText style supplied by the card.
            Text(
                text = "Quis est illum veniam enim veniam veniam. Do occaecat tempor laborum consequat aliqua sunt sint. Aute cupidatat consectetur magna dolore amet magna irure pariatur sint amet aute.",
                maxLines = 4
            )
        }

        // Shows the star row in display-only mode with a rating of 3, starting from the active
        // star drawable.
        RatingStars(
            rating = 3,
            startIcon = R.drawable.icon_star_active,
            displayOnly = true
        )

        SelectionButton(
            title = "Selected shipping option",
            onClick = {
                      // Preview: no action on click
            }
        )

        // Each media list repeats the same resource id twice, which gives the card two images and
        // two videos to lay out.
        LeaveReviewCard(
            review = Review(
                rating = 3,
                images = listOf(
                    // Use One local drawable for preview
                    R.drawable.main_gitter_slider1,
                    R.drawable.main_gitter_slider1
                ),
                videos = listOf(
                    // Use One local raw file name for preview
                    R.raw.play_lottie_animation,
                    R.raw.play_lottie_animation
                )
            ),
            onSelectedStars = { },
            onShowModalPickerMedia = { },
            isSelectedImages = false,
            onDeleteImage = { },
            onDeleteVideo = { },
            modifier = Modifier.padding(24.dp)
        )
    }
}

@Preview
@Composable
fun CheckoutShippingChargeSelectionCardPreview() {
    BelvirexTheme {
        // Three charges with amounts 0.00, 18.00 and 9.00 are passed positionally, with
        // currentAppliedShippingId set to 0.
        ShippingChargeSelectionCard(
            charges = listOf(
                ShippingCharge("FREE", "FREE", 0.00, "USD", "FREE"),
                ShippingCharge("$18.00", "$18.00", 18.00, "USD", "STANDARD"),
                ShippingCharge("$9.00 USD export", "$9.00 USD export", 9.00, "USD", "SC1")
            ),
            onChangeShipping = { },
            currentAppliedShippingId = 0,

        )
    }
}
