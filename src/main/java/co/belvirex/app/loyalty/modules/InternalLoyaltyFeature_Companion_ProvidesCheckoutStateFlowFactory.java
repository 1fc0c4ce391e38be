/*
 * Supplies a Flow<CheckoutLoadingState> taken from the checkout repository through
 * InternalLoyaltyFeature.Companion.providesCheckoutStateFlow. The only input is the repository
 * provider, and no coroutine scope is involved. get() resolves the provider and calls the static
 * helper, so both paths apply the same non-null rule.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.sealeds.CheckoutLoadingState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

public final class InternalLoyaltyFeature_Companion_ProvidesCheckoutStateFlowFactory implements Factory<Flow<CheckoutLoadingState>> {
  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryInterfaceProvider;

  public InternalLoyaltyFeature_Companion_ProvidesCheckoutStateFlowFactory(
      Provider<CheckoutRepositoryInterface> checkoutRepositoryInterfaceProvider) {
    this.checkoutRepositoryInterfaceProvider = checkoutRepositoryInterfaceProvider;
  }

  @Override
  public Flow<CheckoutLoadingState> get() {
    // Nothing is stored between calls, so every get() yields whatever flow the companion method
    // builds from the repository current at that moment.
    return providesCheckoutStateFlow(checkoutRepositoryInterfaceProvider.get());
  }

  public static InternalLoyaltyFeature_Companion_ProvidesCheckoutStateFlowFactory create(
      Provider<CheckoutRepositoryInterface> checkoutRepositoryInterfaceProvider) {
    return new InternalLoyaltyFeature_Companion_ProvidesCheckoutStateFlowFactory(checkoutRepositoryInterfaceProvider);
  }

  public static Flow<CheckoutLoadingState> providesCheckoutStateFlow(
      CheckoutRepositoryInterface checkoutRepositoryInterface) {
    // If the companion method returns null, checkNotNullFromProvides throws a NullPointerException
    // rather than handing out a null flow.
    return Preconditions.checkNotNullFromProvides(InternalLoyaltyFeature.Companion.providesCheckoutStateFlow(checkoutRepositoryInterface));
  }
}
