/*
 * Holds the composable content slots used by the modal components, each created once as a field of
 * a singleton object so the same instance is reused. Most fields are built with
 * composableLambdaInstance under a fixed integer key, either around an inline lambda that forwards
 * to a closure object or around the closure object itself. The rest are plain lambdas. The last
 * four fields fill the wishlist, confirmation, primary-action and shipping-options modal content
 * with sample data and empty or separately defined click handlers.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.data.dummyWishlists
import co.belvirex.commonuicompose.theme.BelvirexTheme

// Closures declared as separate objects are wrapped by key so the runtime can restart them on recomposition.
public object ComposableSingletonsModals {
  /**
   * The cast turns the returned wrapper into the plain function type that the field declares.
   */
  internal val lambda1: @Composable () -> Unit = composableLambdaInstance(
      -250067890, false, @Composable { ComposableSingletonsModalsKtClosure() }) as @Composable () -> Unit

  /**
   * This is a plain lambda with no keyed wrapper. It shows the loyalty rewards heading in the
   * theme's h1 style.
   */
  internal val lambda2: @Composable ColumnScope.() -> Unit = {
    Text(text = stringResource(id = R.string.loyalty_my_rewards), style = BelvirexTheme.typography.h1)
  }

  /**
   * The ColumnScope receiver is passed on as an explicit argument, because the closure it calls
   * takes the scope as a parameter.
   */
  internal val lambda3: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
      -1084909022, false, @Composable { scope: ColumnScope -> ComposableSingletonsModalsKtClosure10(scope) }) as @Composable ColumnScope.() -> Unit

  internal val lambda4: @Composable () -> Unit = composableLambdaInstance(
      1205981155, false, @Composable { ComposableSingletonsModalsKtClosure11() }) as @Composable () -> Unit

  internal val lambda5: @Composable ColumnScope.() -> Unit =
      composableLambdaInstance(1947909078, false, @Composable { scope: ColumnScope -> ComposableSingletonsModalsKtClosure12(scope) }) as @Composable ColumnScope.() -> Unit

  internal val lambda6: @Composable () -> Unit = composableLambdaInstance(
      -39343590, false, @Composable { ComposableSingletonsModalsKtClosure13() }) as @Composable () -> Unit

  internal val lambda7: @Composable LazyItemScope.() -> Unit =
      composableLambdaInstance(-1385922655, false, @Composable { scope: LazyItemScope -> ComposableSingletonsModalsKtClosure14(scope) }) as @Composable LazyItemScope.() -> Unit

  /**
   * Here the closure object itself is wrapped, not an inline lambda that calls it.
   */
  internal val lambda8: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
      408546712, false, ComposableSingletonsModalsKtClosure15) as @Composable LazyItemScope.() -> Unit

  internal val lambda9: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
      -1596944167, false, ComposableSingletonsModalsKtClosure16) as @Composable LazyItemScope.() -> Unit

  internal val lambda10: @Composable () -> Unit = composableLambdaInstance(
      -1115175923, false, ComposableSingletonsModalsKtClosure2) as @Composable () -> Unit

  internal val lambda11: @Composable () -> Unit = composableLambdaInstance(
      437896062, false, ComposableSingletonsModalsKtClosure3) as @Composable () -> Unit

  internal val lambda12: @Composable () -> Unit = composableLambdaInstance(
      1923367261, false, ComposableSingletonsModalsKtClosure4) as @Composable () -> Unit

  /**
   * Fills the wishlist modal with dummyWishlists and routes its three callbacks to separate
   * closure objects.
   */
  internal val lambda13: @Composable () -> Unit = {
    WishlistModalContent(onCreateNewWishlistClicked = ComposableSingletonsModalsKtClosure5x1, wishlists = dummyWishlists,
        onWishlistClicked = ComposableSingletonsModalsKtClosure5x2,
        onDismissModalClicked = ComposableSingletonsModalsKtClosure5x3)
  }

  /**
   * Log-out confirmation with yes and no buttons. Both click handlers are empty, so neither button
   * has any effect.
   */
  internal val lambda14: @Composable () -> Unit = {
    ConfirmationModalContent(questionId = R.string.main_log_out_confirmation,
        affirmativeButtonId = R.string.modal_confirmation_yes, onAffirmativeButtonClick = {},
        negativeButtonId = R.string.modal_confirmation_no, negativeButtonOnClick = {})
  }

  /**
   * Shows the submit-order title. The empty handler makes the primary button do nothing.
   */
  internal val lambda15: @Composable () -> Unit = {
    PrimaryActionModalContent(titleId = R.string.checkout_submit_order, primaryActionButtonOnClick = {})
  }

  internal val lambda16: @Composable () -> Unit = {
    ShippingOptionsModalContent()
  }
}
