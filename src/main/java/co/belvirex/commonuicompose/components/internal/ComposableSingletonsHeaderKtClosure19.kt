/*
 * Renders a column of seven Header calls, each filling a different subset of the left, center and
 * right slots with lambdas from HeaderSingletons. The object is itself a composable function
 * value, so it can be passed wherever a @Composable () -> Unit is expected.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import co.belvirex.commonuicompose.theme.BelvirexTheme

// Stacks Header variants with different combinations of filled slots.
internal object ComposableSingletonsHeaderKtClosure19 : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // SpaceEvenly spreads any spare vertical height equally around the headers, and Start aligns
    // them to the left edge.
    Column(modifier = Modifier, verticalArrangement = Arrangement.SpaceEvenly, horizontalAlignment = Alignment.Start) {
        Header(Modifier.padding(BelvirexTheme.spacing.margin), leftComposable = HeaderSingletons.lambda14)

        // Unlike the other six calls, this one passes no modifier, so this center-only header gets
        // no theme margin padding here.
        Header(centerComposable = HeaderSingletons.lambda15)

        Header(Modifier.padding(BelvirexTheme.spacing.margin), rightComposable = HeaderSingletons.lambda16)

        Header(Modifier.padding(BelvirexTheme.spacing.margin), leftComposable = HeaderSingletons.lambda17, rightComposable = HeaderSingletons.lambda18)

        Header(Modifier.padding(BelvirexTheme.spacing.margin), leftComposable = HeaderSingletons.lambda19, centerComposable = HeaderSingletons.lambda20)

        Header(Modifier.padding(BelvirexTheme.spacing.margin), centerComposable = HeaderSingletons.lambda21, rightComposable = HeaderSingletons.lambda22)

        // The calls run from single slots, to pairs, to all three slots filled.
        Header(Modifier.padding(BelvirexTheme.spacing.margin), leftComposable = HeaderSingletons.lambda23, centerComposable = HeaderSingletons.lambda24, rightComposable = HeaderSingletons.lambda25)
    }
  }
}
