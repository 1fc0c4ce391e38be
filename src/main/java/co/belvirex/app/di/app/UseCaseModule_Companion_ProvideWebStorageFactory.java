/*
 * Supplies the platform WebStorage to the dependency graph through the module companion, throwing
 * if that returns null. One shared stateless factory instance is reused by every caller.
 */
package co.belvirex.app.di.app;

import android.webkit.WebStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UseCaseModule_Companion_ProvideWebStorageFactory implements Factory<WebStorage> {
  @Override
  public WebStorage get() {
    return provideWebStorage();
  }

  public static UseCaseModule_Companion_ProvideWebStorageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebStorage provideWebStorage() {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.Companion.provideWebStorage());
  }

  // The holder class builds the single factory lazily on the first create() call, through JVM
  // class initialization.
  private static final class InstanceHolder {
    private static final UseCaseModule_Companion_ProvideWebStorageFactory INSTANCE = new UseCaseModule_Companion_ProvideWebStorageFactory();
  }
}
