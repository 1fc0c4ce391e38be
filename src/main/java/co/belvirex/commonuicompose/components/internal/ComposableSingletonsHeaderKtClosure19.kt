/*
 * Provides one composable object that lays out seven Header calls in a Column, filling different
 * slot mixes; each slot takes a distinct HeaderSingletons lambda, lambda14 through lambda25,
 * twelve in all.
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
    // With the empty Modifier the Column wraps its rows, so SpaceEvenly only spreads them when
    // incoming constraints exceed their total height.
    Column(modifier = Modifier, verticalArrangement = Arrangement.SpaceEvenly, horizontalAlignment = Alignment.Start) {
        // Call order sets the rows' top-to-bottom order.
        Header(Modifier.padding(BelvirexTheme.spacing.margin), leftContent = HeaderSingletons.lambda14)

        // This row alone passes no modifier, so it gets no theme margin padding here.
        Header(centerContent = HeaderSingletons.lambda15)

        Header(Modifier.padding(BelvirexTheme.spacing.margin), rightContent = HeaderSingletons.lambda16)

        Header(Modifier.padding(BelvirexTheme.spacing.margin), leftContent = HeaderSingletons.lambda17, rightContent = HeaderSingletons.lambda18)

        Header(Modifier.padding(BelvirexTheme.spacing.margin), leftContent = HeaderSingletons.lambda19, centerContent = HeaderSingletons.lambda20)

        Header(Modifier.padding(BelvirexTheme.spacing.margin), centerContent = HeaderSingletons.lambda21, rightContent = HeaderSingletons.lambda22)

        Header(Modifier.padding(BelvirexTheme.spacing.margin), leftContent = HeaderSingletons.lambda23, centerContent = HeaderSingletons.lambda24, rightContent = HeaderSingletons.lambda25)
    }
  }
}
