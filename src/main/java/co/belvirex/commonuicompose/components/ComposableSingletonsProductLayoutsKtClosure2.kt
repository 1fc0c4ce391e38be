package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Small slash icon.
 */
internal val ComposableSingletonsProductLayoutsKtClosure2: @Composable () -> Unit =
  {
    Icon(
      painter = painterResource(R.drawable.ic_slash),
      contentDescription = null,
      modifier = Modifier.size(BelvirexTheme.dimensions.icons.small)
    )
  }
