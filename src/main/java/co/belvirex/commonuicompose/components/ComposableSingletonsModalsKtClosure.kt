/*
 * Draws the ic_close drawable as an icon, labelled for accessibility with common_a11y_close. It is
 * a stateless singleton with no parameters that can fill any composable slot taking no arguments.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import co.belvirex.commonuicompose.R

internal object ComposableSingletonsModalsKtClosure : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(
                id = R.drawable.ic_close
            ),
            contentDescription = stringResource(
                id = R.string.common_a11y_close
            )
        )
    }
}
