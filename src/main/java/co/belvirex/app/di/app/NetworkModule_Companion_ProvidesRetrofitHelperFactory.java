/*
 * Supplies the RetrofitHelper from the argument-free
 * NetworkModule.Companion.providesRetrofitHelper and fails with NullPointerException if it returns
 * null. The factory has no fields, so one shared instance serves every caller through create().
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.helpers.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link RetrofitHelper}.
 */
public final class NetworkModule_Companion_ProvidesRetrofitHelperFactory implements Factory<RetrofitHelper> {
  @Override
  public RetrofitHelper get() {
    // Each call runs the module method again, because this factory stores no helper.
    return providesRetrofitHelper();
  }

  public static NetworkModule_Companion_ProvidesRetrofitHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RetrofitHelper providesRetrofitHelper() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesRetrofitHelper());
  }

  private static final class InstanceHolder {
    /**
     * Lazily created by the JVM on first access, with class initialisation giving thread safety
     * without explicit locks.
     */
    private static final NetworkModule_Companion_ProvidesRetrofitHelperFactory INSTANCE = new NetworkModule_Companion_ProvidesRetrofitHelperFactory();
  }
}
