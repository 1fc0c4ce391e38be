/*
 * Supplies the Flow<Unit> that the loyalty code uses as a logged-out signal. It takes a user
 * repository and the loyalty coroutine scope from two providers and hands them to
 * InternalLoyaltyFeature.Companion.provideLoggedOutEvent. The graph calls get(), which routes
 * through the static provideLoggedOutEvent helper. The static create method builds a factory from
 * the two providers. The factory holds no state beyond those providers, so every get() builds a
 * new flow from freshly fetched dependencies.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public final class InternalLoyaltyFeature_Companion_ProvideLoggedOutEventFactory implements Factory<Flow<Unit>> {
  private final Provider<UserRepositoryInterface> userRepositoryInterfaceProvider;

  private final Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider;

  public InternalLoyaltyFeature_Companion_ProvideLoggedOutEventFactory(
      Provider<UserRepositoryInterface> userRepositoryInterfaceProvider,
      Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider) {
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.loyaltyCoroutineScopeProvider = loyaltyCoroutineScopeProvider;
  }

  @Override
  public Flow<Unit> get() {
    // The repository is fetched before the scope because Java evaluates arguments left to right;
    // both fetches happen again on each call.
    return provideLoggedOutEvent(userRepositoryInterfaceProvider.get(), loyaltyCoroutineScopeProvider.get());
  }

  public static InternalLoyaltyFeature_Companion_ProvideLoggedOutEventFactory create(
      Provider<UserRepositoryInterface> userRepositoryInterfaceProvider,
      Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider) {
    return new InternalLoyaltyFeature_Companion_ProvideLoggedOutEventFactory(userRepositoryInterfaceProvider, loyaltyCoroutineScopeProvider);
  }

  public static Flow<Unit> provideLoggedOutEvent(UserRepositoryInterface userRepositoryInterface,
      LoyaltyCoroutineScope loyaltyCoroutineScope) {
    // The flow is passed through checkNotNullFromProvides, so a null return from the companion
    // method becomes an immediate NullPointerException rather than a null dependency.
    return Preconditions.checkNotNullFromProvides(InternalLoyaltyFeature.Companion.provideLoggedOutEvent(userRepositoryInterface, loyaltyCoroutineScope));
  }
}
