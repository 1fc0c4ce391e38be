/*
 * Supplies MyRewardsDialogViewModel objects to Dagger from providers of a loyalty repository, a
 * resource repository and a themes repository. The constructor and create only store the three
 * providers. get resolves them and passes the results to newInstance, which calls the view model
 * constructor.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog;

import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface;
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRewardsDialogViewModel_Factory implements Factory<MyRewardsDialogViewModel> {
  private final Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider;

  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  private final Provider<ThemesRepositoryInterface> themesRepositoryProvider;

  public MyRewardsDialogViewModel_Factory(
      Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<ThemesRepositoryInterface> themesRepositoryProvider) {
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.themesRepositoryProvider = themesRepositoryProvider;
  }

  @Override
  public MyRewardsDialogViewModel get() {
    // Each call resolves the providers left to right (loyalty, resource, themes) and builds a new
    // view model every time; the argument order must stay in step with newInstance's parameters.
    return newInstance(loyaltyRepositoryProvider.get(), resourceRepositoryProvider.get(), themesRepositoryProvider.get());
  }

  public static MyRewardsDialogViewModel_Factory create(
      Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<ThemesRepositoryInterface> themesRepositoryProvider) {
    return new MyRewardsDialogViewModel_Factory(loyaltyRepositoryProvider, resourceRepositoryProvider, themesRepositoryProvider);
  }

  /**
   * Needs no providers, so callers holding the three repositories can build the view model
   * directly.
   */
  public static MyRewardsDialogViewModel newInstance(LoyaltyRepositoryInterface loyaltyRepository,
      ResourceRepositoryInterface resourceRepository, ThemesRepositoryInterface themesRepository) {
    return new MyRewardsDialogViewModel(loyaltyRepository, resourceRepository, themesRepository);
  }
}
