/*
 * Yields a StoreLocatorFeatureInterface. get() asks its Provider for a
 * StoreLocatorFeatureComponent and passes it to storeLocatorFeatureProvider, which calls the
 * method on StoreLocatorFeatureModule.INSTANCE and checks the result. The same module also backs
 * the Context and StoreSelectionMode factories in this package, but this factory depends only on
 * the component.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.app.di.dynamicfeatures.interfaces.StoreLocatorFeatureInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoreLocatorFeatureModule_StoreLocatorFeatureProviderFactory implements Factory<StoreLocatorFeatureInterface> {
  private final Provider<StoreLocatorFeatureComponent> storeLocatorFeatureComponentProvider;

  public StoreLocatorFeatureModule_StoreLocatorFeatureProviderFactory(
      Provider<StoreLocatorFeatureComponent> storeLocatorFeatureComponentProvider) {
    this.storeLocatorFeatureComponentProvider = storeLocatorFeatureComponentProvider;
  }

  @Override
  public StoreLocatorFeatureInterface get() {
    // The component lookup and the module call both run on every call; no value is retained.
    return storeLocatorFeatureProvider(storeLocatorFeatureComponentProvider.get());
  }

  public static StoreLocatorFeatureModule_StoreLocatorFeatureProviderFactory create(
      Provider<StoreLocatorFeatureComponent> storeLocatorFeatureComponentProvider) {
    return new StoreLocatorFeatureModule_StoreLocatorFeatureProviderFactory(storeLocatorFeatureComponentProvider);
  }

  public static StoreLocatorFeatureInterface storeLocatorFeatureProvider(
      StoreLocatorFeatureComponent storeLocatorFeatureComponent) {
    // A null return is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(StoreLocatorFeatureModule.INSTANCE.storeLocatorFeatureProvider(storeLocatorFeatureComponent));
  }
}
