/*
 * Exposes the module's application-to-context mapping as a Context provider. get() resolves the
 * application from its provider and passes it to the static appContextProvider. That method calls
 * the module and rejects a null result.
 */
package co.belvirex.app.productrecommendations.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductRecommendationsFeatureModule_AppContextProviderFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public ProductRecommendationsFeatureModule_AppContextProviderFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Resolves the application on every call; nothing is cached at this level.
    return appContextProvider(applicationProvider.get());
  }

  public static ProductRecommendationsFeatureModule_AppContextProviderFactory create(
      Provider<Application> applicationProvider) {
    return new ProductRecommendationsFeatureModule_AppContextProviderFactory(applicationProvider);
  }

  public static Context appContextProvider(Application application) {
    // If the module method returns null, this throws a NullPointerException instead of handing
    // null to any consumer.
    return Preconditions.checkNotNullFromProvides(ProductRecommendationsFeatureModule.appContextProvider(application));
  }
}
