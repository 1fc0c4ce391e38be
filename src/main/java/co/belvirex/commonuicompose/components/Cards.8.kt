package co.belvirex.commonuicompose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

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
    val backgroundBorderColor = if (BelvirexTheme.colorPalette.coreColors.shadowsEnabled) {
        BelvirexTheme.colorPalette.coreColors.inputBackground
    } else {
        BelvirexTheme.colorPalette.coreColors.dividingLines
    }

    BelvirexCard(
        modifier = modifier
            .fillMaxWidth()
            .height(80.dp),
        border = BorderStroke(1.dp, backgroundBorderColor),
        colors = CardDefaults.cardColors(
            containerColor = BelvirexTheme.colorPalette.coreColors.inputBackground
        )
    ) {

        Row(
            modifier = Modifier
                .clip(BelvirexDSLCardDefaults.shape)
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(start = BelvirexTheme.spacing.margin),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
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
            DynamicCardLineOption(
                modifier = Modifier,
                title = shippingMethodTitle,
                style = BelvirexTheme.typography.mainText,
                subtitle = {
                    estimatedDeliveryDate?.let {
                        Text(text = it)
                    }
                },
                trailing = {
                    Text(text = shippingMethodPrice)
                }
            )
        }
    }
}
