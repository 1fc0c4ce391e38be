/*
 * A reusable function object that draws the filled vertical "more" icon with a null content
 * description.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsNavigationKtClosure : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // A null contentDescription leaves the icon without a spoken label.
    Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
  }
}
