/*
 * Turns the Application supplied by a Provider into a Context through
 * OrderFeatureModule.appContextProvider and rejects a null result.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderFeatureModule_AppContextProviderFactory implements Factory<Context> {
  // Source of the Application. It is not null-checked here, so a null Provider fails only when
  // get() runs.
  private final Provider<Application> applicationProvider;

  public OrderFeatureModule_AppContextProviderFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return appContextProvider(applicationProvider.get());
  }

  public static OrderFeatureModule_AppContextProviderFactory create(
      Provider<Application> applicationProvider) {
    return new OrderFeatureModule_AppContextProviderFactory(applicationProvider);
  }

  public static Context appContextProvider(Application application) {
    // Static entry point usable without a factory instance; it throws NullPointerException when
    // the module returns null.
    return Preconditions.checkNotNullFromProvides(OrderFeatureModule.appContextProvider(application));
  }
}
