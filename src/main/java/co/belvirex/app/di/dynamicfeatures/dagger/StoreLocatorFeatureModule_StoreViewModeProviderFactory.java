/*
 * Supplies a StoreSelectionMode that needs no inputs by calling
 * StoreLocatorFeatureModule.storeViewModeProvider on each get() and rejecting null.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.commondomain.enums.storelocator.StoreSelectionMode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoreLocatorFeatureModule_StoreViewModeProviderFactory implements Factory<StoreSelectionMode> {
  @Override
  public StoreSelectionMode get() {
    return storeViewModeProvider();
  }

  public static StoreLocatorFeatureModule_StoreViewModeProviderFactory create() {
    // Every create() returns the same shared factory, since the factory has no state that could
    // differ between instances.
    return InstanceHolder.INSTANCE;
  }

  public static StoreSelectionMode storeViewModeProvider() {
    return Preconditions.checkNotNullFromProvides(StoreLocatorFeatureModule.storeViewModeProvider());
  }

  // The JVM creates INSTANCE only when this holder class is first touched, and class
  // initialization runs just once even under concurrent access.
  private static final class InstanceHolder {
    private static final StoreLocatorFeatureModule_StoreViewModeProviderFactory INSTANCE = new StoreLocatorFeatureModule_StoreViewModeProviderFactory();
  }
}
