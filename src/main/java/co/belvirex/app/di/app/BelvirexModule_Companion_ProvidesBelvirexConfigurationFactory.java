/*
 * Provides the app's BelvirexConfigurationInterface through a stateless Dagger factory. Its get()
 * delegates to the companion module's no-argument providesBelvirexConfiguration and fails with
 * NullPointerException if that returns null.
 */
package co.belvirex.app.di.app;

import co.belvirex.commondomain.global.BelvirexConfigurationInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory implements Factory<BelvirexConfigurationInterface> {
  @Override
  public BelvirexConfigurationInterface get() {
    return providesBelvirexConfiguration();
  }

  public static BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BelvirexConfigurationInterface providesBelvirexConfiguration() {
    return Preconditions.checkNotNullFromProvides(BelvirexModule.Companion.providesBelvirexConfiguration());
  }

  /**
   * Holder idiom: INSTANCE is built when create() first touches this class, so every create() call
   * returns the same stateless factory.
   */
  private static final class InstanceHolder {
    private static final BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory INSTANCE = new BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory();
  }
}
