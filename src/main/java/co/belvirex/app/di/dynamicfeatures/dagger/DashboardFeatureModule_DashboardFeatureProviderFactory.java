/*
 * Turns the dashboard module's feature method into a Dagger Factory that needs the dashboard
 * component as input. The component creates it via create() with a provider of itself and wraps it
 * in DoubleCheck. get() fetches the component and delegates to the static
 * dashboardFeatureProvider.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.app.di.dynamicfeatures.interfaces.DashboardFeatureInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardFeatureModule_DashboardFeatureProviderFactory implements Factory<DashboardFeatureInterface> {
  private final Provider<DashboardFeatureComponent> dashboardFeatureComponentProvider;

  public DashboardFeatureModule_DashboardFeatureProviderFactory(
      Provider<DashboardFeatureComponent> dashboardFeatureComponentProvider) {
    this.dashboardFeatureComponentProvider = dashboardFeatureComponentProvider;
  }

  @Override
  public DashboardFeatureInterface get() {
    // Reads the component from the provider on every call, so without outer caching each get()
    // calls the module method again.
    return dashboardFeatureProvider(dashboardFeatureComponentProvider.get());
  }

  public static DashboardFeatureModule_DashboardFeatureProviderFactory create(
      Provider<DashboardFeatureComponent> dashboardFeatureComponentProvider) {
    return new DashboardFeatureModule_DashboardFeatureProviderFactory(dashboardFeatureComponentProvider);
  }

  public static DashboardFeatureInterface dashboardFeatureProvider(
      DashboardFeatureComponent component) {
    // Rejects a null feature from the module with NullPointerException, so dashboardFeature()
    // never returns null.
    return Preconditions.checkNotNullFromProvides(DashboardFeatureModule.INSTANCE.dashboardFeatureProvider(component));
  }
}
