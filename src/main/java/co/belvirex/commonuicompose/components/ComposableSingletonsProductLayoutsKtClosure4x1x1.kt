package co.belvirex.commonuicompose.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import co.belvirex.commonuicompose.R

/**
 * Slash placeholder image laid out with the given modifier.
 */
internal fun ComposableSingletonsProductLayoutsKtClosure4x1x1(
  previewImageRatio: Modifier
): @Composable () -> Unit =
  {
    Image(
      painter = painterResource(R.drawable.ic_slash),
      contentDescription = "Fine Hat",
      modifier = previewImageRatio
    )
  }
