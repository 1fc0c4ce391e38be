/*
 * Yields the CreationExtras used to create a view model, letting an optional producer override the
 * activity's defaults.
 */
package co.belvirex.app.loyalty.modules.myrewards

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MyRewardsActivitySpecialInlinedViewModelsDefaultClosure3(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val activity: ComponentActivity
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // Falls back to the activity's defaults both when no producer was given and when the producer
    // returns null.
    return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
  }
}
