/*
 * Returns a UGCFeatureInterface by fetching a UGCFeatureComponent from its Provider and passing it
 * to the provider method on UGCFeatureModule.INSTANCE, with a null check on the result.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.app.di.dynamicfeatures.interfaces.UGCFeatureInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UGCFeatureModule_UgcFeatureProviderFactory implements Factory<UGCFeatureInterface> {
  // Queried only inside get(), so the component is not requested while the factory is being built.
  private final Provider<UGCFeatureComponent> ugcFeatureComponentProvider;

  public UGCFeatureModule_UgcFeatureProviderFactory(
      Provider<UGCFeatureComponent> ugcFeatureComponentProvider) {
    this.ugcFeatureComponentProvider = ugcFeatureComponentProvider;
  }

  @Override
  public UGCFeatureInterface get() {
    return ugcFeatureProvider(ugcFeatureComponentProvider.get());
  }

  public static UGCFeatureModule_UgcFeatureProviderFactory create(
      Provider<UGCFeatureComponent> ugcFeatureComponentProvider) {
    return new UGCFeatureModule_UgcFeatureProviderFactory(ugcFeatureComponentProvider);
  }

  public static UGCFeatureInterface ugcFeatureProvider(UGCFeatureComponent ugcFeatureComponent) {
    // A null from the module becomes a NullPointerException here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(UGCFeatureModule.INSTANCE.ugcFeatureProvider(ugcFeatureComponent));
  }
}
