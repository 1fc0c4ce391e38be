/*
 * Delivers an OrderFeatureInterface. get() fetches an OrderFeatureComponent from its Provider and
 * passes it to orderFeatureProvider, which calls the module's INSTANCE method and checks the
 * result for null.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.app.di.dynamicfeatures.interfaces.OrderFeatureInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderFeatureModule_OrderFeatureProviderFactory implements Factory<OrderFeatureInterface> {
  private final Provider<OrderFeatureComponent> orderFeatureComponentProvider;

  public OrderFeatureModule_OrderFeatureProviderFactory(
      Provider<OrderFeatureComponent> orderFeatureComponentProvider) {
    this.orderFeatureComponentProvider = orderFeatureComponentProvider;
  }

  @Override
  public OrderFeatureInterface get() {
    // Nothing is cached: each call repeats the component lookup and the module call.
    return orderFeatureProvider(orderFeatureComponentProvider.get());
  }

  public static OrderFeatureModule_OrderFeatureProviderFactory create(
      Provider<OrderFeatureComponent> orderFeatureComponentProvider) {
    return new OrderFeatureModule_OrderFeatureProviderFactory(orderFeatureComponentProvider);
  }

  public static OrderFeatureInterface orderFeatureProvider(
      OrderFeatureComponent orderFeatureComponent) {
    // Unlike the static appContextProvider in OrderFeatureModule_AppContextProviderFactory, this
    // module method is reached through the INSTANCE object. A null return raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(OrderFeatureModule.INSTANCE.orderFeatureProvider(orderFeatureComponent));
  }
}
