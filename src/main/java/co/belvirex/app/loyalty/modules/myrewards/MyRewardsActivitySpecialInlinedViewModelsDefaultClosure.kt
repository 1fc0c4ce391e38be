/*
 * Supplies the activity's defaultViewModelProviderFactory through a bound property reference, so
 * the property is read again on every call.
 */
package co.belvirex.app.loyalty.modules.myrewards

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MyRewardsActivitySpecialInlinedViewModelsDefaultClosure(
  private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory by activity::defaultViewModelProviderFactory
