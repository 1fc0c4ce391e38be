/*
 * Supplies a Flow<List<CartItem>> by giving a cart repository and the loyalty coroutine scope to
 * InternalLoyaltyFeature.Companion.providesProductsFLow. get() takes both dependencies from
 * providers and delegates to the static helper. The static create method builds a factory from the
 * two providers. No flow is cached, so each request builds a new one from freshly resolved
 * dependencies.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.app.models.cart.CartItem;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

public final class InternalLoyaltyFeature_Companion_ProvidesProductsFLowFactory implements Factory<Flow<List<CartItem>>> {
  private final Provider<CartRepositoryInterface> cartRepositoryProvider;

  private final Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider;

  public InternalLoyaltyFeature_Companion_ProvidesProductsFLowFactory(
      Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.loyaltyCoroutineScopeProvider = loyaltyCoroutineScopeProvider;
  }

  @Override
  public Flow<List<CartItem>> get() {
    // The cart repository is resolved before the scope, following Java's left-to-right argument
    // order; both are fetched again on every call.
    return providesProductsFLow(cartRepositoryProvider.get(), loyaltyCoroutineScopeProvider.get());
  }

  public static InternalLoyaltyFeature_Companion_ProvidesProductsFLowFactory create(
      Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider) {
    return new InternalLoyaltyFeature_Companion_ProvidesProductsFLowFactory(cartRepositoryProvider, loyaltyCoroutineScopeProvider);
  }

  public static Flow<List<CartItem>> providesProductsFLow(CartRepositoryInterface cartRepository,
      LoyaltyCoroutineScope loyaltyCoroutineScope) {
    // A null flow from the companion method is rejected with a NullPointerException by
    // checkNotNullFromProvides, so consumers may assume a non-null flow.
    return Preconditions.checkNotNullFromProvides(InternalLoyaltyFeature.Companion.providesProductsFLow(cartRepository, loyaltyCoroutineScope));
  }
}
