/*
 * Compose rows for lists and cards, styled through BelvirexTheme. TextLineOption lays out, left to
 * right, the leading content, a weighted text column or a caller's description, a value, then the
 * action and check icons, each only when its argument is given. PaymentSummary stacks five
 * TextLineOption calls into an order's price lines. None of these composables keeps state; clicks
 * go to the caller's callbacks.
 */
package co.belvirex.commonuicompose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * One line of a card or a list: an optional leading icon, a text (or a [description] in its place) with
 * optional supporting text, then a trailing value and a trailing action icon. The whole line is
 * clickable when [clickable] is set; a [selected] line ends with a check mark.
 */
@Composable
fun TextLineOption(
    modifier: Modifier = Modifier,
    text: String? = null,
    textStyle: TextStyle = BelvirexTheme.typography.mainText,
    textColor: Color = BelvirexTheme.colorPalette.textColors.primaryColor,
    supportingText: String? = null,
    description: (@Composable RowScope.() -> Unit)? = null,
    value: String? = null,
    valueColor: Color = BelvirexTheme.colorPalette.textColors.secondaryColor,
    valueComposable: (@Composable () -> Unit)? = null,
    leadingIconContent: (@Composable () -> Unit)? = null,
    @DrawableRes trailingIcon: Int? = null,
    showActionIcon: Boolean = trailingIcon != null,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null,
    clickable: Boolean = onClick != null,
) {
    // clickable comes before padding, so the vertical padding is part of the touch area; with
    // enabled false the row takes no clicks and shows no ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = clickable) { onClick?.invoke() }
            .padding(vertical = BelvirexTheme.spacing.grid.small),
        horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.gutter),
        verticalAlignment = verticalAlignment
    ) {
        leadingIconContent?.invoke()
        // A description replaces the whole text column, so text and supportingText are then
        // ignored. It gets no weight unless it sets one in its RowScope, so the value and icons
        // follow right after it.
        if (description != null) {
            description()
        } else {
            // weight(1f) makes the column take the width the other children leave, which pushes
            // the value and icons to the row's end. With text and supportingText both null the
            // column is empty but still takes that width.
            Column(modifier = Modifier.weight(1f)) {
                text?.let { Text(text = it, color = textColor, style = textStyle) }
                supportingText?.let {
                    Text(
                        text = it,
                        color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                        style = BelvirexTheme.typography.supportingText
                    )
                }
            }
        }
        // The value shares textStyle with the label, so a bold label gets a bold value. When both
        // value and valueComposable are given, the string comes first.
        value?.let { Text(text = it, color = valueColor, style = textStyle) }
        valueComposable?.invoke()
        // showActionIcon defaults to trailingIcon != null. Set to true without a trailingIcon, it
        // shows the right arrow; set to false, it hides a given trailingIcon.
        if (showActionIcon) {
            Icon(
                painter = painterResource(trailingIcon ?: R.drawable.ic_right_arrow),
                contentDescription = null,
                modifier = Modifier.size(BelvirexTheme.dimensions.icons.small),
                tint = BelvirexTheme.colorPalette.coreColors.secondaryIcon
            )
        }
        // The check mark does not depend on the action icon: a selected line that has an action
        // icon ends with both, the check mark last.
        if (selected) {
            Icon(
                painter = painterResource(R.drawable.ic_checkmark),
                contentDescription = null,
                modifier = Modifier.size(BelvirexTheme.dimensions.icons.small),
                tint = BelvirexTheme.colorPalette.coreColors.brandColorPrimary
            )
        }
    }
}

/**
 * An address in up to three lines, with an optional leading icon and a trailing action icon.
 */
@Composable
fun FullAddressOption(
    title: String,
    description: String,
    description2: String,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    iconTintColor: Color = BelvirexTheme.colorPalette.coreColors.secondaryIcon,
    contentAlignment: Alignment.Vertical = Alignment.Top,
    showActionIcon: Boolean = false,
) {
    // Not clickable; the padding is on all four sides.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(BelvirexTheme.spacing.grid.medium),
        horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.gutter),
        verticalAlignment = contentAlignment
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = BelvirexTheme.colorPalette.textColors.primaryColor, style = BelvirexTheme.typography.mainText)
            Text(text = description, color = BelvirexTheme.colorPalette.textColors.secondaryColor, style = BelvirexTheme.typography.supportingText)
            Text(text = description2, color = BelvirexTheme.colorPalette.textColors.secondaryColor, style = BelvirexTheme.typography.supportingText)
        }
        // showActionIcon defaults to false, so an icon passed alone is not shown. The icon keeps
        // its painter's own size.
        if (showActionIcon && icon != null) {
            Icon(painter = painterResource(icon), contentDescription = null, tint = iconTintColor)
        }
    }
}

/**
 * A text with a checkbox before it and, when [showRadioButton] is set, an expand arrow after it
 * (pointing down when [isRadioButtonDown]).
 */
@Composable
fun TextCheckboxRadioOption(
    text: String,
    @DrawableRes radioButtonId: Int,
    @DrawableRes checkboxResId: Int,
    showRadioButton: Boolean,
    isCheckboxChecked: Boolean,
    isRadioButtonDown: Boolean,
    onCheckboxChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(BelvirexTheme.spacing.grid.medium),
        horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.gutter),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only this icon is clickable. It reports the negation of isCheckboxChecked without
        // storing it, so the icon changes only once the caller passes the new value back.
        Icon(
            painter = painterResource(if (isCheckboxChecked) checkboxResId else R.drawable.ic_checkbox_unchecked),
            contentDescription = null,
            modifier = Modifier.clickable { onCheckboxChanged(!isCheckboxChecked) },
            tint = BelvirexTheme.colorPalette.coreColors.brandColorPrimary
        )
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = BelvirexTheme.colorPalette.textColors.primaryColor,
            style = BelvirexTheme.typography.mainText
        )
        if (showRadioButton) {
            // The drawable is drawn as is when isRadioButtonDown is true and turned 180 degrees
            // otherwise.
            Icon(
                painter = painterResource(radioButtonId),
                contentDescription = null,
                modifier = Modifier.rotate(if (isRadioButtonDown) 0f else 180f),
                tint = BelvirexTheme.colorPalette.coreColors.secondaryIcon
            )
        }
    }
}

/**
 * The leading shipping icon of a dynamic card line.
 */
@Composable
fun DynamicLineIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_shipping),
        contentDescription = null,
        modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium),
        tint = BelvirexTheme.colorPalette.coreColors.primaryIcon
    )
}

/**
 * The trailing chevron of a dynamic card line.
 */
@Composable
fun DynamicLineChevron(onClick: () -> Unit) {
    // IconButton gives the chevron its own touch target, so only the chevron calls onClick.
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(R.drawable.ic_right_arrow),
            contentDescription = null,
            tint = BelvirexTheme.colorPalette.coreColors.secondaryIcon
        )
    }
}

/**
 * The price lines of an order: merchandise, shipping, tax, discount and the total.
 */
@Composable
fun PaymentSummary(
    subtotal: String,
    shipping: String,
    tax: String,
    discount: String,
    discountCode: String,
    count: Int,
    total: String,
    modifier: Modifier = Modifier,
) {
    // Values are shown exactly as given; nothing here formats or adds them, and no line is
    // clickable.
    Column(modifier = modifier) {
        // count is passed twice, once to pick the plural form and once as the format argument. For
        // example, count 3 picks the form for 3 and prints 3.
        TextLineOption(
            text = stringResource(R.string.common_merchandise),
            supportingText = pluralStringResource(R.plurals.common_plurals_items_count, count, count),
            value = subtotal
        )
        TextLineOption(text = stringResource(R.string.common_shipping), value = shipping)
        TextLineOption(text = stringResource(R.string.common_estimated_tax), value = tax)
        // This label is discountCode itself, not a string resource.
        TextLineOption(text = discountCode, value = discount, valueColor = BelvirexTheme.colorPalette.textColors.salePriceText)
        // bodyBold applies to the amount too, because value shares textStyle. The amount uses the
        // primary colour rather than the default secondary.
        TextLineOption(
            text = stringResource(R.string.common_order_total),
            textStyle = BelvirexTheme.typography.bodyBold,
            value = total,
            valueColor = BelvirexTheme.colorPalette.textColors.primaryColor
        )
    }
}
