/*
 * A reusable function object that places ComposableSingletonsNavigation.lambda_2 inside a Surface.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsNavigationKtClosure3 : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // The cast lets lambda_2 be passed as Surface's no-argument content.
    Surface(content = ComposableSingletonsNavigation.lambda_2 as @Composable () -> Unit)
  }
}
