/*
 * Supplies the platform CookieManager to the dependency graph by delegating to the module
 * companion's provider method and rejecting a null result. A single stateless factory instance
 * serves every caller.
 */
package co.belvirex.app.di.app;

import android.webkit.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UseCaseModule_Companion_ProvideCookieManagerFactory implements Factory<CookieManager> {
  @Override
  public CookieManager get() {
    return provideCookieManager();
  }

  public static UseCaseModule_Companion_ProvideCookieManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static entry point shared by get() and any caller holding no provider;
  // checkNotNullFromProvides throws NullPointerException if the companion returns null.
  public static CookieManager provideCookieManager() {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.Companion.provideCookieManager());
  }

  // The nested holder delays building the single factory until create() first reads INSTANCE,
  // leaving the one-time setup to JVM class initialization.
  private static final class InstanceHolder {
    private static final UseCaseModule_Companion_ProvideCookieManagerFactory INSTANCE = new UseCaseModule_Companion_ProvideCookieManagerFactory();
  }
}
