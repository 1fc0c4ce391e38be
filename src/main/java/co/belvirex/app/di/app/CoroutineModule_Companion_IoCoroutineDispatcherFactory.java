/*
 * Dagger factory that supplies a CoroutineDispatcher from
 * CoroutineModule.Companion.ioCoroutineDispatcher each time it is asked. It throws
 * NullPointerException if that call returns null, and create returns a single shared factory.
 */
package co.belvirex.app.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineModule_Companion_IoCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return ioCoroutineDispatcher();
  }

  public static CoroutineModule_Companion_IoCoroutineDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher ioCoroutineDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutineModule.Companion.ioCoroutineDispatcher());
  }

  /**
   * Loaded on the first create call, so INSTANCE is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final CoroutineModule_Companion_IoCoroutineDispatcherFactory INSTANCE = new CoroutineModule_Companion_IoCoroutineDispatcherFactory();
  }
}
