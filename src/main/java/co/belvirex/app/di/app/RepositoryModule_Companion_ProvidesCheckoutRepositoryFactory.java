/*
 * Dagger factory for CheckoutRepositoryInterface that needs no dependencies. Its get() defers to
 * the companion module's providesCheckoutRepository and rejects a null return with
 * NullPointerException.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory implements Factory<CheckoutRepositoryInterface> {
  @Override
  public CheckoutRepositoryInterface get() {
    return providesCheckoutRepository();
  }

  public static RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CheckoutRepositoryInterface providesCheckoutRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesCheckoutRepository());
  }

  /**
   * JVM class initialization builds INSTANCE once, on first access from create(), and every thread
   * sees that same object.
   */
  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory();
  }
}
