/*
 * Supplies SetSellingPlanOnCartItemUseCase instances from a subscription products repository and a
 * logger. The factory stores both providers, resolves them only inside get() and delegates to
 * newInstance. Each get() therefore yields a new use case whose dependencies are whatever the
 * providers return at that moment.
 */
package co.belvirex.app.utils.usecases.cart;

import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetSellingPlanOnCartItemUseCase_Factory implements Factory<SetSellingPlanOnCartItemUseCase> {
  private final Provider<SubscriptionProductsRepositoryInterface> subscriptionProductsRepositoryProvider;

  /**
   * Typed to LogHelperInterface, so any logger bound to that interface can be substituted without
   * touching this class.
   */
  private final Provider<LogHelperInterface> loggerProvider;

  public SetSellingPlanOnCartItemUseCase_Factory(
      Provider<SubscriptionProductsRepositoryInterface> subscriptionProductsRepositoryProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.subscriptionProductsRepositoryProvider = subscriptionProductsRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SetSellingPlanOnCartItemUseCase get() {
    return newInstance(subscriptionProductsRepositoryProvider.get(), loggerProvider.get());
  }

  public static SetSellingPlanOnCartItemUseCase_Factory create(
      Provider<SubscriptionProductsRepositoryInterface> subscriptionProductsRepositoryProvider,
      Provider<LogHelperInterface> loggerProvider) {
    return new SetSellingPlanOnCartItemUseCase_Factory(subscriptionProductsRepositoryProvider, loggerProvider);
  }

  /**
   * Usable without a factory when both dependencies are already in hand, which is how get() itself
   * uses it after resolving them.
   */
  public static SetSellingPlanOnCartItemUseCase newInstance(
      SubscriptionProductsRepositoryInterface subscriptionProductsRepository,
      LogHelperInterface logger) {
    return new SetSellingPlanOnCartItemUseCase(subscriptionProductsRepository, logger);
  }
}
