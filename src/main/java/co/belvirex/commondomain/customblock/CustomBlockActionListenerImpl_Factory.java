/*
 * Supplies CustomBlockActionListenerImpl objects through Dagger's Factory interface. The thirteen
 * dependency providers cover customer identity and session, navigation, cart note and attributes,
 * the vault manager, wishlist and analytics actions, two login routes, logout and sharing.
 * Construction and create only store those providers. Each get() resolves every provider once and
 * passes the thirteen values to newInstance, which calls the listener constructor, so each get()
 * returns a new listener. The order of the providers matches across the constructor, create, get
 * and newInstance, and must be kept in step when a dependency is added or removed.
 */
package co.belvirex.commondomain.customblock;

import co.belvirex.commondomain.interfaces.AnalyticsActionsInterface;
import co.belvirex.commondomain.interfaces.GenericNavigatorInterface;
import co.belvirex.commondomain.interfaces.LoginWithMultipassUseCaseInterface;
import co.belvirex.commondomain.interfaces.LoginWithStorefrontAccessTokenUseCaseInterface;
import co.belvirex.commondomain.interfaces.LogoutUseCaseInterface;
import co.belvirex.commondomain.interfaces.SetCartAttributesUseCaseInterface;
import co.belvirex.commondomain.interfaces.SetCustomerSessionUseCaseInterface;
import co.belvirex.commondomain.interfaces.ShareUseCaseInterface;
import co.belvirex.commondomain.interfaces.UpdateCartNoteUseCaseInterface;
import co.belvirex.commondomain.interfaces.WishlistActionsInterface;
import co.belvirex.commondomain.usecases.GetCustomerIdentityUseCase;
import co.belvirex.commondomain.usecases.GetCustomerSessionUseCase;
import co.belvirex.multiplatform.persistence.VaultManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomBlockActionListenerImpl_Factory implements Factory<CustomBlockActionListenerImpl> {
  /**
   * Every field is a final provider set once by the constructor and never changed. Because no
   * provider is called before get(), building the factory creates none of the thirteen
   * dependencies.
   */
  private final Provider<GetCustomerIdentityUseCase> getCustomerIdentityUseCaseProvider;

  private final Provider<GenericNavigatorInterface> genericNavigatorProvider;

  private final Provider<UpdateCartNoteUseCaseInterface> updateCartNoteUseCaseProvider;

  private final Provider<SetCartAttributesUseCaseInterface> setCartAttributesUseCaseProvider;

  /**
   * Its value is passed to newInstance under the parameter name manager rather than vaultManager.
   */
  private final Provider<VaultManager> vaultManagerProvider;

  /**
   * The field names ending in Impl hold interface-typed providers, WishlistActionsInterface and
   * AnalyticsActionsInterface. Which implementation arrives depends on what the provider supplies.
   */
  private final Provider<WishlistActionsInterface> wishlistActionImplProvider;

  private final Provider<AnalyticsActionsInterface> analyticsActionImplProvider;

  private final Provider<LoginWithMultipassUseCaseInterface> loginWithMultipassUseCaseProvider;

  private final Provider<LogoutUseCaseInterface> logoutUseCaseProvider;

  /**
   * Provides a LoginWithStorefrontAccessTokenUseCaseInterface. The shorter field name drops the
   * access token part of the type name.
   */
  private final Provider<LoginWithStorefrontAccessTokenUseCaseInterface> loginWithStorefrontUseCaseProvider;

  private final Provider<ShareUseCaseInterface> shareUseCaseProvider;

  private final Provider<SetCustomerSessionUseCaseInterface> setCustomerSessionUseCaseProvider;

  private final Provider<GetCustomerSessionUseCase> getCustomerSessionUseCaseProvider;

  /**
   * The providers are stored as given, without null checks. A null provider only fails with a
   * NullPointerException when get() reaches it.
   */
  public CustomBlockActionListenerImpl_Factory(
      Provider<GetCustomerIdentityUseCase> getCustomerIdentityUseCaseProvider,
      Provider<GenericNavigatorInterface> genericNavigatorProvider,
      Provider<UpdateCartNoteUseCaseInterface> updateCartNoteUseCaseProvider,
      Provider<SetCartAttributesUseCaseInterface> setCartAttributesUseCaseProvider,
      Provider<VaultManager> vaultManagerProvider,
      Provider<WishlistActionsInterface> wishlistActionImplProvider,
      Provider<AnalyticsActionsInterface> analyticsActionImplProvider,
      Provider<LoginWithMultipassUseCaseInterface> loginWithMultipassUseCaseProvider,
      Provider<LogoutUseCaseInterface> logoutUseCaseProvider,
      Provider<LoginWithStorefrontAccessTokenUseCaseInterface> loginWithStorefrontUseCaseProvider,
      Provider<ShareUseCaseInterface> shareUseCaseProvider,
      Provider<SetCustomerSessionUseCaseInterface> setCustomerSessionUseCaseProvider,
      Provider<GetCustomerSessionUseCase> getCustomerSessionUseCaseProvider) {
    this.getCustomerIdentityUseCaseProvider = getCustomerIdentityUseCaseProvider;
    this.genericNavigatorProvider = genericNavigatorProvider;
    this.updateCartNoteUseCaseProvider = updateCartNoteUseCaseProvider;
    this.setCartAttributesUseCaseProvider = setCartAttributesUseCaseProvider;
    this.vaultManagerProvider = vaultManagerProvider;
    this.wishlistActionImplProvider = wishlistActionImplProvider;
    this.analyticsActionImplProvider = analyticsActionImplProvider;
    this.loginWithMultipassUseCaseProvider = loginWithMultipassUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.loginWithStorefrontUseCaseProvider = loginWithStorefrontUseCaseProvider;
    this.shareUseCaseProvider = shareUseCaseProvider;
    this.setCustomerSessionUseCaseProvider = setCustomerSessionUseCaseProvider;
    this.getCustomerSessionUseCaseProvider = getCustomerSessionUseCaseProvider;
  }

  @Override
  public CustomBlockActionListenerImpl get() {
    // Thirteen provider calls run left to right, starting with the customer identity use case and
    // ending with the customer session getter. If one throws, the later providers are not called
    // and no listener is built. A fresh lookup happens on each call, so repeated get() calls build
    // separate listeners.
    return newInstance(getCustomerIdentityUseCaseProvider.get(), genericNavigatorProvider.get(), updateCartNoteUseCaseProvider.get(), setCartAttributesUseCaseProvider.get(), vaultManagerProvider.get(), wishlistActionImplProvider.get(), analyticsActionImplProvider.get(), loginWithMultipassUseCaseProvider.get(), logoutUseCaseProvider.get(), loginWithStorefrontUseCaseProvider.get(), shareUseCaseProvider.get(), setCustomerSessionUseCaseProvider.get(), getCustomerSessionUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the thirteen providers in the same order.
   */
  public static CustomBlockActionListenerImpl_Factory create(
      Provider<GetCustomerIdentityUseCase> getCustomerIdentityUseCaseProvider,
      Provider<GenericNavigatorInterface> genericNavigatorProvider,
      Provider<UpdateCartNoteUseCaseInterface> updateCartNoteUseCaseProvider,
      Provider<SetCartAttributesUseCaseInterface> setCartAttributesUseCaseProvider,
      Provider<VaultManager> vaultManagerProvider,
      Provider<WishlistActionsInterface> wishlistActionImplProvider,
      Provider<AnalyticsActionsInterface> analyticsActionImplProvider,
      Provider<LoginWithMultipassUseCaseInterface> loginWithMultipassUseCaseProvider,
      Provider<LogoutUseCaseInterface> logoutUseCaseProvider,
      Provider<LoginWithStorefrontAccessTokenUseCaseInterface> loginWithStorefrontUseCaseProvider,
      Provider<ShareUseCaseInterface> shareUseCaseProvider,
      Provider<SetCustomerSessionUseCaseInterface> setCustomerSessionUseCaseProvider,
      Provider<GetCustomerSessionUseCase> getCustomerSessionUseCaseProvider) {
    return new CustomBlockActionListenerImpl_Factory(getCustomerIdentityUseCaseProvider, genericNavigatorProvider, updateCartNoteUseCaseProvider, setCartAttributesUseCaseProvider, vaultManagerProvider, wishlistActionImplProvider, analyticsActionImplProvider, loginWithMultipassUseCaseProvider, logoutUseCaseProvider, loginWithStorefrontUseCaseProvider, shareUseCaseProvider, setCustomerSessionUseCaseProvider, getCustomerSessionUseCaseProvider);
  }

  /**
   * Constructs the listener directly from already resolved dependencies, bypassing the providers.
   * Because each of the thirteen arguments is forwarded in the same position, this parameter order
   * must match the listener constructor exactly.
   */
  public static CustomBlockActionListenerImpl newInstance(
      GetCustomerIdentityUseCase getCustomerIdentityUseCase,
      GenericNavigatorInterface genericNavigator,
      UpdateCartNoteUseCaseInterface updateCartNoteUseCase,
      SetCartAttributesUseCaseInterface setCartAttributesUseCase, VaultManager manager,
      WishlistActionsInterface wishlistActionImpl,
      AnalyticsActionsInterface analyticsActionImpl,
      LoginWithMultipassUseCaseInterface loginWithMultipassUseCase,
      LogoutUseCaseInterface logoutUseCase,
      LoginWithStorefrontAccessTokenUseCaseInterface loginWithStorefrontUseCase,
      ShareUseCaseInterface shareUseCase,
      SetCustomerSessionUseCaseInterface setCustomerSessionUseCase,
      GetCustomerSessionUseCase getCustomerSessionUseCase) {
    return new CustomBlockActionListenerImpl(getCustomerIdentityUseCase, genericNavigator, updateCartNoteUseCase, setCartAttributesUseCase, manager, wishlistActionImpl, analyticsActionImpl, loginWithMultipassUseCase, logoutUseCase, loginWithStorefrontUseCase, shareUseCase, setCustomerSessionUseCase, getCustomerSessionUseCase);
  }
}
