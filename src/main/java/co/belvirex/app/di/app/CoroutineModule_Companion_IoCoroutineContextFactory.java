/*
 * Dagger factory that supplies a CoroutineContext from
 * CoroutineModule.Companion.ioCoroutineContext on every get or static call, with no caching. A
 * null result throws, and create returns one shared factory instance.
 */
package co.belvirex.app.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineModule_Companion_IoCoroutineContextFactory implements Factory<CoroutineContext> {
  @Override
  public CoroutineContext get() {
    return ioCoroutineContext();
  }

  public static CoroutineModule_Companion_IoCoroutineContextFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineContext ioCoroutineContext() {
    return Preconditions.checkNotNullFromProvides(CoroutineModule.Companion.ioCoroutineContext());
  }

  /**
   * JVM class initialisation builds INSTANCE lazily and only once.
   */
  private static final class InstanceHolder {
    private static final CoroutineModule_Companion_IoCoroutineContextFactory INSTANCE = new CoroutineModule_Companion_IoCoroutineContextFactory();
  }
}
