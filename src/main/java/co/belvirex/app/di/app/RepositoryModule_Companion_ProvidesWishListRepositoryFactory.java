/*
 * Supplies WishlistRepositoryInterface through the method named providesWishListRepository. Its
 * get() calls that method, which calls the companion module, and a null result becomes a
 * NullPointerException.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesWishListRepositoryFactory implements Factory<WishlistRepositoryInterface> {
  @Override
  public WishlistRepositoryInterface get() {
    return providesWishListRepository();
  }

  public static RepositoryModule_Companion_ProvidesWishListRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WishlistRepositoryInterface providesWishListRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesWishListRepository());
  }

  /**
   * The holder class keeps INSTANCE unbuilt until create() first runs, then reuses it; with no
   * fields, sharing one factory changes nothing.
   */
  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesWishListRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesWishListRepositoryFactory();
  }
}
