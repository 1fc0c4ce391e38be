/*
 * A stateless singleton that, on each call, gets a ViewModelProvider.Factory from loyaltyFeature
 * on BelvirexBaseApplication.instance.
 */
package co.belvirex.app.loyalty.modules.myrewards

import androidx.lifecycle.ViewModelProvider

import co.belvirex.app.BelvirexBaseApplication

internal object MyRewardsActivityViewModelClosure2 : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    return BelvirexBaseApplication.instance.loyaltyFeature.viewModelFactory()
  }
}
