/*
 * A composable object over ColumnScope; it never reads the scope and just calls Label with
 * "Right".
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHeaderKtClosure22 : @Composable (ColumnScope) -> Unit {
  @Composable
  override fun invoke(scope: ColumnScope) {
    Label("Right")
  }
}
