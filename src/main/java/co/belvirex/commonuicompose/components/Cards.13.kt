package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.data.LinkItem
import co.belvirex.commonuicompose.theme.BelvirexTheme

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
            configuredAddress = state,
            name = name,
            streetOne = street,
            icon = R.drawable.checkmark_icon_layer,
            iconTintColor = BelvirexTheme.colorPalette.coreColors.primaryIcon,
            contentAlignment = Alignment.CenterVertically,
            showEditButton = true,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(BelvirexTheme.spacing.grid.medium),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                modifier = Modifier.size(ButtonDefaults.IconSize),
                painter = painterResource(id = R.drawable.ic_edit_icon),
                contentDescription = stringResource(id = R.string.subscriptions_edit_address),
            )
            Spacer(Modifier.size(BelvirexTheme.spacing.gutter))
            Text(
                text = stringResource(id = R.string.subscriptions_edit_address),
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun LinkBlockCard(links: List<LinkItem>, onLinkClick: () -> Unit, modifier: Modifier = Modifier) {
    BelvirexCard(modifier) {
        LazyColumn(
            content = CardsLinkBlockCardClosure1x1(links, onLinkClick),
        )
    }
}
