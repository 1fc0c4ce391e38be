/*
 * Dagger factory that supplies AnalyticsInterface by calling
 * AnalyticsModule.Companion.providesAnalyticsHelper on every request, with no caching, and rejects
 * a null result. create always hands back one shared factory instance.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.analytics.AnalyticsInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory implements Factory<AnalyticsInterface> {
  @Override
  public AnalyticsInterface get() {
    return providesAnalyticsHelper();
  }

  public static AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsInterface providesAnalyticsHelper() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.providesAnalyticsHelper());
  }

  /**
   * The holder class is initialised on the first create call, which gives a lazy singleton that is
   * created only once.
   */
  private static final class InstanceHolder {
    private static final AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory INSTANCE = new AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory();
  }
}
