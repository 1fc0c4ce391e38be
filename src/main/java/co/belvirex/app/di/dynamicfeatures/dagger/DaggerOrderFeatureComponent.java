/*
 * Wires the order feature's Dagger component from one required Application. The Builder rejects a
 * null Application immediately and a missing one at build(). The finished component holds the
 * Application for getContext() and builds the order feature lazily through a cached provider that
 * is given the component itself.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import android.app.Application;
import android.content.Context;

import co.belvirex.app.di.dynamicfeatures.interfaces.OrderFeatureInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderFeatureComponent {
  private DaggerOrderFeatureComponent() {
  }

  public static OrderFeatureComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements OrderFeatureComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Calling this twice replaces the stored Application; the last non-null value is the one
      // build() uses.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public OrderFeatureComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new OrderFeatureComponentImpl(application);
    }
  }

  private static final class OrderFeatureComponentImpl implements OrderFeatureComponent {
    private final OrderFeatureComponentImpl orderFeatureComponentImpl = this;

    private final Application application;

    private Provider<OrderFeatureComponent> orderFeatureComponentProvider;

    private Provider<OrderFeatureInterface> orderFeatureProvider;

    private OrderFeatureComponentImpl(Application applicationParam) {
      this.application = applicationParam;
      initialize(applicationParam);

    }

    private void initialize(final Application applicationParam) {
      this.orderFeatureComponentProvider = InstanceFactory.create(orderFeatureComponentImpl);
      // The feature is not created here; the factory only runs on the first orderFeature() call,
      // and later calls get the cached result.
      this.orderFeatureProvider = DoubleCheck.provider(OrderFeatureModule_OrderFeatureProviderFactory.create(orderFeatureComponentProvider));
    }

    @Override
    public Context getContext() {
      return OrderFeatureModule_AppContextProviderFactory.appContextProvider(application);
    }

    @Override
    public OrderFeatureInterface orderFeature() {
      return orderFeatureProvider.get();
    }
  }
}
