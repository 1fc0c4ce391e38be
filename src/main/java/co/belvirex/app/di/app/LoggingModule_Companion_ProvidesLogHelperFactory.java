/*
 * Supplies the LogHelperInterface from the argument-free LoggingModule.Companion.providesLogHelper
 * and turns a null result into a NullPointerException. Having no dependencies, the factory is
 * shared through a lazily initialised holder.
 */
package co.belvirex.app.di.app;

import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link LogHelperInterface}.
 */
public final class LoggingModule_Companion_ProvidesLogHelperFactory implements Factory<LogHelperInterface> {
  @Override
  public LogHelperInterface get() {
    // The factory keeps no copy of the result, so each call runs the module method again.
    return providesLogHelper();
  }

  public static LoggingModule_Companion_ProvidesLogHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogHelperInterface providesLogHelper() {
    return Preconditions.checkNotNullFromProvides(LoggingModule.Companion.providesLogHelper());
  }

  private static final class InstanceHolder {
    /**
     * Built by the JVM on first access from create(), which makes the single instance thread-safe
     * without locking.
     */
    private static final LoggingModule_Companion_ProvidesLogHelperFactory INSTANCE = new LoggingModule_Companion_ProvidesLogHelperFactory();
  }
}
