/*
 * Resolves a SearchFeatureInterface. get() obtains a SearchFeatureComponent from its Provider and
 * hands it to searchFeatureProvider, which invokes the module's INSTANCE method and rejects null.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchFeatureModule_SearchFeatureProviderFactory implements Factory<SearchFeatureInterface> {
  // Kept as a Provider so the component is obtained only when an interface is requested.
  private final Provider<SearchFeatureComponent> searchFeatureComponentProvider;

  public SearchFeatureModule_SearchFeatureProviderFactory(
      Provider<SearchFeatureComponent> searchFeatureComponentProvider) {
    this.searchFeatureComponentProvider = searchFeatureComponentProvider;
  }

  @Override
  public SearchFeatureInterface get() {
    return searchFeatureProvider(searchFeatureComponentProvider.get());
  }

  public static SearchFeatureModule_SearchFeatureProviderFactory create(
      Provider<SearchFeatureComponent> searchFeatureComponentProvider) {
    // Each create() call allocates a separate factory that wraps the given Provider.
    return new SearchFeatureModule_SearchFeatureProviderFactory(searchFeatureComponentProvider);
  }

  public static SearchFeatureInterface searchFeatureProvider(
      SearchFeatureComponent searchFeatureComponent) {
    // A null module result throws NullPointerException rather than being passed on to the caller.
    return Preconditions.checkNotNullFromProvides(SearchFeatureModule.INSTANCE.searchFeatureProvider(searchFeatureComponent));
  }
}
