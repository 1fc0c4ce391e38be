/*
 * Supplies a Flow<Boolean> to the dependency graph. It pulls a user repository and a loyalty
 * coroutine scope from their providers and passes both to
 * InternalLoyaltyFeature.Companion.provideIsUserIdentified. The instance method get() and the
 * static helper both go through that one call, so graph lookups and direct callers get the same
 * null check. Nothing is cached: each get() fetches both dependencies again and builds the flow
 * again.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

public final class InternalLoyaltyFeature_Companion_ProvideIsUserIdentifiedFactory implements Factory<Flow<Boolean>> {
  private final Provider<BelvirexUserRepositoryInterface> belvirexUserRepositoryProvider;

  private final Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider;

  public InternalLoyaltyFeature_Companion_ProvideIsUserIdentifiedFactory(
      Provider<BelvirexUserRepositoryInterface> belvirexUserRepositoryProvider,
      Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider) {
    this.belvirexUserRepositoryProvider = belvirexUserRepositoryProvider;
    this.loyaltyCoroutineScopeProvider = loyaltyCoroutineScopeProvider;
  }

  @Override
  public Flow<Boolean> get() {
    // Java evaluates arguments left to right, so the repository provider is queried before the
    // scope provider on every call.
    return provideIsUserIdentified(belvirexUserRepositoryProvider.get(), loyaltyCoroutineScopeProvider.get());
  }

  public static InternalLoyaltyFeature_Companion_ProvideIsUserIdentifiedFactory create(
      Provider<BelvirexUserRepositoryInterface> belvirexUserRepositoryProvider,
      Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider) {
    return new InternalLoyaltyFeature_Companion_ProvideIsUserIdentifiedFactory(belvirexUserRepositoryProvider, loyaltyCoroutineScopeProvider);
  }

  public static Flow<Boolean> provideIsUserIdentified(BelvirexUserRepositoryInterface belvirexUserRepository,
      LoyaltyCoroutineScope loyaltyCoroutineScope) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null,
    // so no caller ever receives a null flow.
    return Preconditions.checkNotNullFromProvides(InternalLoyaltyFeature.Companion.provideIsUserIdentified(belvirexUserRepository, loyaltyCoroutineScope));
  }
}
