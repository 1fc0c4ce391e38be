/*
 * Supplies the application-wide CoroutineScope to Dagger. On each get() it resolves the
 * application from its provider and hands it to the companion module's providesAppCoroutineScope,
 * which must not return null.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.BelvirexBaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final Provider<BelvirexBaseApplication> applicationProvider;

  public BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory(
      Provider<BelvirexBaseApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CoroutineScope get() {
    // The application is fetched here rather than at construction, so the provider is consulted
    // once per get(). No scope is kept between calls.
    return providesAppCoroutineScope(applicationProvider.get());
  }

  public static BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory create(
      Provider<BelvirexBaseApplication> applicationProvider) {
    return new BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory(applicationProvider);
  }

  /**
   * Static entry point that takes the application directly and skips the provider. Throws
   * NullPointerException if the module method returns null.
   */
  public static CoroutineScope providesAppCoroutineScope(BelvirexBaseApplication application) {
    return Preconditions.checkNotNullFromProvides(BelvirexBaseApplicationModule.Companion.providesAppCoroutineScope(application));
  }
}
