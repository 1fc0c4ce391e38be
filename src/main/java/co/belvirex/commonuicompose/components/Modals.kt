/*
 * Composables that fill bottom-sheet modals: a two-button confirmation, a single primary action,
 * loyalty rewards, variant, wishlist and payment selection, and shipping options with their row.
 * Each takes resource IDs, data lists and callbacks from the caller and lays them out with
 * BelvirexTheme spacing, colours and typography. RewardModalContent is the only one that calls
 * remember: it keeps the currently chosen reward option and hands that state to its carousel,
 * redeem and remove closures.
 */
package co.belvirex.commonuicompose.components

import android.content.Context
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.components.internal.Header
import co.belvirex.commonuicompose.data.PaymentMethod
import co.belvirex.commonuicompose.data.RewardOption
import co.belvirex.commonuicompose.data.WishList
import co.belvirex.commonuicompose.theme.BelvirexTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

// The contents of the bottom sheet modals; the lambdas they are built from are the Modals* closures
// and the constant lambdas of ComposableSingletonsModals.

internal fun showToast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

@Composable
fun ConfirmationModalContent(
    @StringRes questionId: Int,
    @StringRes affirmativeButtonId: Int,
    onAffirmativeButtonClick: () -> Unit,
    @StringRes negativeButtonId: Int,
    negativeButtonOnClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, then full width and the theme margin. Children are
    // centred, so the question and the button row share the sheet's axis.
    Column(
        modifier = modifier.fillMaxWidth().padding(BelvirexTheme.spacing.margin),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(questionId),
            color = BelvirexTheme.colorPalette.textColors.primaryColor,
            textAlign = TextAlign.Center,
            style = BelvirexTheme.typography.h2
        )
        // The negative button is invoked before the affirmative one, so in a left-to-right layout
        // it sits on the left. Each closure is constructed with its text ID and click lambda and
        // invoked at once.
        Row(
            horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.gutter),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ModalsConfirmationModalContentClosure1x1x1(negativeButtonId, negativeButtonOnClick)()
            ModalsConfirmationModalContentClosure1x1x2(affirmativeButtonId, onAffirmativeButtonClick)()
        }
    }
}

@Composable
fun PrimaryActionModalContent(
    @StringRes titleId: Int,
    primaryActionButtonOnClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole modal is one full-width button without an icon, padded by the theme margin, and
    // its tap goes straight to primaryActionButtonOnClick.
    SmallButton(
        icon = null,
        text = stringResource(titleId),
        onClick = primaryActionButtonOnClick,
        modifier = modifier.fillMaxWidth().padding(BelvirexTheme.spacing.margin)
    )
}

/**
 * The loyalty rewards modal: the balance (a tap reports [onLoyaltyBalanceClicked]), the reward options
 * to choose from and redeem, or, once a reward is applied ([selectedReward]), that reward with a button
 * that removes it.
 */
@Composable
fun RewardModalContent(
    onDismissModalClicked: () -> Unit,
    onLoyaltyBalanceClicked: () -> Unit,
    balance: String,
    @DrawableRes image: Int,
    rewardOptions: ImmutableList<RewardOption>,
    onRewardOptionSelected: (RewardOption) -> Unit,
    onRedeemRewardClicked: (RewardOption) -> Unit,
    onRemoveRewardClicked: (RewardOption) -> Unit,
    @StringRes redeemTitleResId: Int,
    modifier: Modifier = Modifier,
    selectedReward: ImmutableList<RewardOption> = persistentListOf(),
) {
    // The starting choice is the first applied reward, or else the first option; with both lists
    // empty the composable returns before drawing anything. Example: an empty selectedReward with
    // rewardOptions [A, B] gives A, while selectedReward [C] gives C whatever the options are.
    val initialRewardOption = selectedReward.firstOrNull() ?: rewardOptions.firstOrNull() ?: return
    // remember has no keys, so the starting value is read only on first composition; later changes
    // to selectedReward or rewardOptions do not reset the choice held here.
    val selectedRewardOptionState = remember { mutableStateOf(initialRewardOption) }
    Column(
        modifier = modifier.fillMaxWidth().padding(BelvirexTheme.spacing.margin),
        verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium)
    ) {
        // The left side is a constant composable; the right side is an icon button whose tap goes
        // directly to onDismissModalClicked.
        Header(
            leftComposable = ComposableSingletonsModals.lambda2,
            leftWeight = 1f,
            rightComposable = { IconButton(onClick = onDismissModalClicked, content = ComposableSingletonsModals.lambda1) }
        )
        Row(
            modifier = Modifier.clickable(onClick = ModalsRewardsModalHeaderClosure1x2x1x1(onLoyaltyBalanceClicked)),
            horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.gutter),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(image), contentDescription = null, modifier = Modifier.size(BelvirexTheme.dimensions.icons.large))
            Text(text = balance, color = BelvirexTheme.colorPalette.textColors.primaryColor, style = BelvirexTheme.typography.h2)
        }
        // With no applied reward, every option is shown with a redeem button. Otherwise the
        // applied rewards are shown, and below them the chosen one's texts with a close button for
        // removing it.
        if (selectedReward.isEmpty()) {
            RewardCarousel(rewardOptions, ModalsRewardModalContentClosure1x1x1(onRewardOptionSelected, selectedRewardOptionState))
            SmallButton(
                icon = null,
                text = stringResource(redeemTitleResId),
                onClick = ModalsRewardModalContentClosure1x3x1(onRedeemRewardClicked, selectedRewardOptionState),
                modifier = Modifier.fillMaxWidth()
            )
        } else {
            RewardCarousel(selectedReward, ModalsRewardModalContentClosure1x2x1x1(onRewardOptionSelected, selectedRewardOptionState))
            // Both texts come from the remembered choice, not from selectedReward directly. On
            // first composition with a non-empty selectedReward, they are its first entry's.
            TextLineOption(
                text = selectedRewardOptionState.value.mainText,
                supportingText = selectedRewardOptionState.value.supportingText,
                valueComposable = {
                    IconButton(onClick = ModalsRewardModalContentClosure1x4x1(onRemoveRewardClicked, selectedRewardOptionState)) {
                        Icon(painter = painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.common_a11y_close))
                    }
                }
            )
        }
    }
}

/**
 * A horizontal lazy row of fixed 140 by 96 dp cards showing each option's main and supporting
 * text. Locked options are still shown, but clickable is disabled for them, so their taps never
 * reach the closure.
 */
@Composable
private fun RewardCarousel(
    rewardOptions: ImmutableList<RewardOption>,
    onRewardOptionSelected: (RewardOption) -> Unit,
) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.gutter)) {
        // Items are addressed by index with no keys, so cards are tracked by their position in the
        // list.
        items(rewardOptions.size) { index ->
            val rewardOption = rewardOptions[index]
            BelvirexCard(
                modifier = Modifier
                    .size(width = 140.dp, height = 96.dp)
                    .clickable(enabled = !rewardOption.isLocked, onClick = ModalsRewardCarouselClosure1x1x1x1x1x1(onRewardOptionSelected, rewardOption))
            ) {
                Text(text = rewardOption.mainText, style = BelvirexTheme.typography.h2)
                Text(text = rewardOption.supportingText, style = BelvirexTheme.typography.supportingText)
            }
        }
    }
}

/**
 * The header puts the variant type title on the left and the size guide label on the right, each
 * built by a closure from its string ID; the right closure also gets the options lambda. The list
 * is built from the selected variants and the option callback.
 */
@Composable
fun VariantSelectionModalContent(
    @StringRes variantType: Int,
    @StringRes sizeGuideLabel: Int,
    selectedVariants: ImmutableList<String>,
    onOptionSelected: (String) -> Unit,
    options: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth().padding(BelvirexTheme.spacing.margin)) {
        Header(
            leftComposable = { ModalsVariantSelectionModalContentClosure1x1(variantType)(this) },
            leftWeight = 1f,
            rightComposable = { ModalsVariantSelectionModalContentClosure1x2(sizeGuideLabel, options)(this) },
            rightWeight = 0.5f
        )
        LazyColumn(content = ModalsVariantSelectionModalContentClosure1x3x1(selectedVariants, onOptionSelected))
    }
}

@Composable
fun WishlistModalContent(
    wishlists: ImmutableList<WishList>,
    onWishlistClicked: (WishList) -> Unit,
    onCreateNewWishlistClicked: () -> Unit,
    onDismissModalClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding is vertical only, so the wishlist rows reach the sheet's sides, while the header
    // gets the horizontal margin on its own modifier.
    Column(modifier = modifier.fillMaxWidth().padding(vertical = BelvirexTheme.spacing.margin)) {
        Header(
            modifier = Modifier.padding(horizontal = BelvirexTheme.spacing.margin),
            leftComposable = ComposableSingletonsModals.lambda3,
            leftWeight = 1f,
            rightComposable = { ModalsWishlistModalContentClosure1x1(onDismissModalClicked)(this) }
        )
        LazyColumn(content = ModalsWishlistModalContentClosure1x2(wishlists, onWishlistClicked, onCreateNewWishlistClicked))
    }
}

/**
 * The callback takes no argument, so the caller is not told which payment method was picked. The
 * list comes from a closure over paymentOptions.
 */
@Composable
fun PaymentSelectionModalContent(
    paymentOptions: ImmutableList<PaymentMethod>,
    onOptionSelected: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth().padding(BelvirexTheme.spacing.margin),
        content = ModalsPaymentSelectionModalContentClosure1x1x1(paymentOptions, onOptionSelected)
    )
}

@Composable
fun ShippingOptionsModalContent(modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth().padding(BelvirexTheme.spacing.margin)) {
        // All content comes from a constant lambda, so this modal shows the same options whatever
        // the caller passes besides the modifier.
        ComposableSingletonsModals.lambda6()
    }
}

/**
 * One shipping choice as a text line: the title, the message, the selected flag, and an icon with
 * no content description, so accessibility services skip it.
 */
@Composable
fun ShippingOption(
    @DrawableRes iconResId: Int,
    titleText: String,
    message: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
) {
    TextLineOption(
        modifier = modifier,
        leadingIconContent = { Icon(painter = painterResource(iconResId), contentDescription = null) },
        text = titleText,
        supportingText = message,
        selected = isSelected
    )
}
