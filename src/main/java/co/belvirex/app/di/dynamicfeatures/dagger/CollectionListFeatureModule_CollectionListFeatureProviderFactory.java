/*
 * Builds the CollectionListFeatureInterface by handing the collection-list component to the module
 * object's provider method, with a null check. The component wraps this factory in DoubleCheck, so
 * one feature instance is kept per component.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.app.di.dynamicfeatures.interfaces.CollectionListFeatureInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CollectionListFeatureModule_CollectionListFeatureProviderFactory implements Factory<CollectionListFeatureInterface> {
  // Provider of the owning component. The feature is built from the same component that exposes
  // it.
  private final Provider<CollectionListFeatureComponent> collectionListFeatureComponentProvider;

  public CollectionListFeatureModule_CollectionListFeatureProviderFactory(
      Provider<CollectionListFeatureComponent> collectionListFeatureComponentProvider) {
    this.collectionListFeatureComponentProvider = collectionListFeatureComponentProvider;
  }

  @Override
  public CollectionListFeatureInterface get() {
    // Resolves the component and calls the module on every invocation. Without the DoubleCheck
    // wrapper, each call would reach the module again.
    return collectionListFeatureProvider(collectionListFeatureComponentProvider.get());
  }

  public static CollectionListFeatureModule_CollectionListFeatureProviderFactory create(
      Provider<CollectionListFeatureComponent> collectionListFeatureComponentProvider) {
    return new CollectionListFeatureModule_CollectionListFeatureProviderFactory(collectionListFeatureComponentProvider);
  }

  // Uses the module's INSTANCE singleton. A null feature throws NullPointerException.
  public static CollectionListFeatureInterface collectionListFeatureProvider(
      CollectionListFeatureComponent collectionListFeatureComponent) {
    return Preconditions.checkNotNullFromProvides(CollectionListFeatureModule.INSTANCE.collectionListFeatureProvider(collectionListFeatureComponent));
  }
}
