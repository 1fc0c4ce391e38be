/*
 * Provides SubscriptionProductsRepositoryInterface through a factory that takes no inputs. Its
 * get() forwards to providesSubscriptionProductsRepository, which asks the companion module and
 * fails with NullPointerException on null.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesSubscriptionProductsRepositoryFactory implements Factory<SubscriptionProductsRepositoryInterface> {
  @Override
  public SubscriptionProductsRepositoryInterface get() {
    return providesSubscriptionProductsRepository();
  }

  public static RepositoryModule_Companion_ProvidesSubscriptionProductsRepositoryFactory create(
      ) {
    // The empty parameter list means there are no providers to wire, so the one holder instance is
    // returned to every caller.
    return InstanceHolder.INSTANCE;
  }

  public static SubscriptionProductsRepositoryInterface providesSubscriptionProductsRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesSubscriptionProductsRepository());
  }

  /**
   * INSTANCE is created by class initialization on first use, which the JVM runs once even under
   * concurrent access.
   */
  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesSubscriptionProductsRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesSubscriptionProductsRepositoryFactory();
  }
}
