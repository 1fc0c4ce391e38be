/*
 * Wraps three closure values in composable lambda instances once, when the object is first loaded,
 * so callers reuse the same lambda objects.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the navigation components.
internal object ComposableSingletonsNavigation {

  /**
   * Each instance gets its own key, and the cast exposes it as a plain function of Composer and
   * Int.
   */
  internal val lambda_1: Function2<Composer?, Int, Unit> =
    composableLambdaInstance(1517454600, false, ComposableSingletonsNavigationKtClosure) as Function2<Composer?, Int, Unit>

  /**
   * Same pattern as lambda_1, with its own key and closure.
   */
  internal val lambda_2: Function2<Composer?, Int, Unit> =
    composableLambdaInstance(-1926512109, false, ComposableSingletonsNavigationKtClosure2) as Function2<Composer?, Int, Unit>

  /**
   * Same pattern again, with the third closure.
   */
  internal val lambda_3: Function2<Composer?, Int, Unit> =
    composableLambdaInstance(-1196874418, false, ComposableSingletonsNavigationKtClosure3) as Function2<Composer?, Int, Unit>
}
