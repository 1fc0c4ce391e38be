/*
 * Supplies MyRewardsViewModel objects to Dagger from two repository providers that are held for
 * the factory's lifetime; get resolves both and hands them to newInstance, while create only wraps
 * the given providers.
 */
package co.belvirex.app.loyalty.modules.myrewards;

import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRewardsViewModel_Factory implements Factory<MyRewardsViewModel> {
  private final Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  public MyRewardsViewModel_Factory(Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MyRewardsViewModel get() {
    // Every call asks both providers again, loyalty first, and builds a new view model; the
    // factory caches nothing itself.
    return newInstance(loyaltyRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static MyRewardsViewModel_Factory create(
      Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    return new MyRewardsViewModel_Factory(loyaltyRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Builds directly from ready repositories without touching any provider; get goes through it as
   * well.
   */
  public static MyRewardsViewModel newInstance(LoyaltyRepositoryInterface loyaltyRepository,
      UserRepositoryInterface userRepository) {
    return new MyRewardsViewModel(loyaltyRepository, userRepository);
  }
}
