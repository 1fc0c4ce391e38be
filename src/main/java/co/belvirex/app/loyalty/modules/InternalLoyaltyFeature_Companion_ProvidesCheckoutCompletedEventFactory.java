/*
 * Supplies a Flow<Checkout> built from the checkout repository by
 * InternalLoyaltyFeature.Companion.providesCheckoutCompletedEvent. Unlike the user-based flows, it
 * needs no coroutine scope, only the one repository provider. get() resolves that provider and
 * delegates to the static helper, which does the null check.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.app.models.checkout.Checkout;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

public final class InternalLoyaltyFeature_Companion_ProvidesCheckoutCompletedEventFactory implements Factory<Flow<Checkout>> {
  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryInterfaceProvider;

  public InternalLoyaltyFeature_Companion_ProvidesCheckoutCompletedEventFactory(
      Provider<CheckoutRepositoryInterface> checkoutRepositoryInterfaceProvider) {
    this.checkoutRepositoryInterfaceProvider = checkoutRepositoryInterfaceProvider;
  }

  @Override
  public Flow<Checkout> get() {
    // Each call resolves the repository provider again and asks for a new flow; no instance is
    // kept between calls.
    return providesCheckoutCompletedEvent(checkoutRepositoryInterfaceProvider.get());
  }

  public static InternalLoyaltyFeature_Companion_ProvidesCheckoutCompletedEventFactory create(
      Provider<CheckoutRepositoryInterface> checkoutRepositoryInterfaceProvider) {
    return new InternalLoyaltyFeature_Companion_ProvidesCheckoutCompletedEventFactory(checkoutRepositoryInterfaceProvider);
  }

  public static Flow<Checkout> providesCheckoutCompletedEvent(
      CheckoutRepositoryInterface checkoutRepositoryInterface) {
    // checkNotNullFromProvides turns a null result into a NullPointerException here, at provision
    // time, instead of later at the point of use.
    return Preconditions.checkNotNullFromProvides(InternalLoyaltyFeature.Companion.providesCheckoutCompletedEvent(checkoutRepositoryInterface));
  }
}
