/*
 * Supplies the account-created event flow for injection by joining a user repository provider with
 * a loyalty coroutine scope provider. get() resolves both providers on each call and passes the
 * results to the static method. The static method forwards them to
 * InternalLoyaltyFeature.Companion.provideAccountCreatedEvent. In the loyalty component this
 * factory is wrapped in DoubleCheck, so there the flow is built only once.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class InternalLoyaltyFeature_Companion_ProvideAccountCreatedEventFactory implements Factory<Flow<Unit>> {
  private final Provider<UserRepositoryInterface> userRepositoryInterfaceProvider;

  private final Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider;

  public InternalLoyaltyFeature_Companion_ProvideAccountCreatedEventFactory(
      Provider<UserRepositoryInterface> userRepositoryInterfaceProvider,
      Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider) {
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.loyaltyCoroutineScopeProvider = loyaltyCoroutineScopeProvider;
  }

  @Override
  public Flow<Unit> get() {
    // Nothing is cached here: both providers are read and the flow is rebuilt on every get().
    return provideAccountCreatedEvent(userRepositoryInterfaceProvider.get(), loyaltyCoroutineScopeProvider.get());
  }

  public static InternalLoyaltyFeature_Companion_ProvideAccountCreatedEventFactory create(
      Provider<UserRepositoryInterface> userRepositoryInterfaceProvider,
      Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider) {
    return new InternalLoyaltyFeature_Companion_ProvideAccountCreatedEventFactory(userRepositoryInterfaceProvider, loyaltyCoroutineScopeProvider);
  }

  // Callable without a factory instance, given a user repository and scope directly.
  public static Flow<Unit> provideAccountCreatedEvent(UserRepositoryInterface userRepositoryInterface,
      LoyaltyCoroutineScope loyaltyCoroutineScope) {
    // Throws NullPointerException if the companion method returns null, so no caller receives a
    // null flow.
    return Preconditions.checkNotNullFromProvides(InternalLoyaltyFeature.Companion.provideAccountCreatedEvent(userRepositoryInterface, loyaltyCoroutineScope));
  }
}
