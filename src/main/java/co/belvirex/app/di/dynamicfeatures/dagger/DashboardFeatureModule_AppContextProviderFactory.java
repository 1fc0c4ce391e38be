/*
 * Adapts the dashboard module's context method to Dagger's Factory contract. get() pulls the
 * Application from the supplied provider on each call and delegates to the static
 * appContextProvider, which the dashboard component also calls directly.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardFeatureModule_AppContextProviderFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public DashboardFeatureModule_AppContextProviderFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return appContextProvider(applicationProvider.get());
  }

  public static DashboardFeatureModule_AppContextProviderFactory create(
      Provider<Application> applicationProvider) {
    return new DashboardFeatureModule_AppContextProviderFactory(applicationProvider);
  }

  public static Context appContextProvider(Application application) {
    // A null result from the module throws NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(DashboardFeatureModule.appContextProvider(application));
  }
}
