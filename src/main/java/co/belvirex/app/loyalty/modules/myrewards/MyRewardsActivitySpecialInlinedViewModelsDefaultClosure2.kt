/*
 * Returns the activity's viewModelStore through a bound property reference, read again on each
 * call.
 */
package co.belvirex.app.loyalty.modules.myrewards

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MyRewardsActivitySpecialInlinedViewModelsDefaultClosure2(
  private val activity: ComponentActivity
) : () -> ViewModelStore by activity::viewModelStore
