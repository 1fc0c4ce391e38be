/*
 * Builds the dashboard feature's Dagger graph from a single required Application. builder()
 * returns a Builder, application(...) records the instance, and build() verifies it was supplied
 * before constructing the component. The component wraps itself in a provider so the dashboard
 * feature factory can receive it, and a DoubleCheck caches that feature so dashboardFeature()
 * yields one instance per component. getContext() asks the module again on every call rather than
 * storing a context.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import android.app.Application;
import android.content.Context;

import co.belvirex.app.di.dynamicfeatures.interfaces.DashboardFeatureInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDashboardFeatureComponent {
  private DaggerDashboardFeatureComponent() {
  }

  public static DashboardFeatureComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements DashboardFeatureComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public DashboardFeatureComponent build() {
      // Throws IllegalStateException when application(...) was never called; a null argument was
      // already rejected there with a NullPointerException.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DashboardFeatureComponentImpl(application);
    }
  }

  private static final class DashboardFeatureComponentImpl implements DashboardFeatureComponent {
    private final DashboardFeatureComponentImpl dashboardFeatureComponentImpl = this;

    private final Application application;

    private Provider<DashboardFeatureComponent> dashboardFeatureComponentProvider;

    private Provider<DashboardFeatureInterface> dashboardFeatureProvider;

    private DashboardFeatureComponentImpl(Application applicationParam) {
      this.application = applicationParam;
      initialize(applicationParam);

    }

    private void initialize(final Application applicationParam) {
      // Has to run before the next line, because the feature factory captures this provider when
      // it is created; reversing them would pass it a null field.
      this.dashboardFeatureComponentProvider = InstanceFactory.create(dashboardFeatureComponentImpl);
      this.dashboardFeatureProvider = DoubleCheck.provider(DashboardFeatureModule_DashboardFeatureProviderFactory.create(dashboardFeatureComponentProvider));
    }

    @Override
    public Context getContext() {
      return DashboardFeatureModule_AppContextProviderFactory.appContextProvider(application);
    }

    @Override
    public DashboardFeatureInterface dashboardFeature() {
      return dashboardFeatureProvider.get();
    }
  }
}
