/*
 * Supplies the IntegrationHelper by calling the argument-free
 * IntegrationModule.Companion.providesIntegrationHelper and rejecting a null result. With no
 * dependencies the factory has no state, so create() hands out one shared instance.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link IntegrationHelper}.
 */
public final class IntegrationModule_Companion_ProvidesIntegrationHelperFactory implements Factory<IntegrationHelper> {
  @Override
  public IntegrationHelper get() {
    // Runs the module method on every call. The shared factory does not cache the helper.
    return providesIntegrationHelper();
  }

  public static IntegrationModule_Companion_ProvidesIntegrationHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IntegrationHelper providesIntegrationHelper() {
    return Preconditions.checkNotNullFromProvides(IntegrationModule.Companion.providesIntegrationHelper());
  }

  /**
   * The JVM initialises this holder only on first access to INSTANCE, which gives a lazily built,
   * thread-safe single factory without locking.
   */
  private static final class InstanceHolder {
    private static final IntegrationModule_Companion_ProvidesIntegrationHelperFactory INSTANCE = new IntegrationModule_Companion_ProvidesIntegrationHelperFactory();
  }
}
