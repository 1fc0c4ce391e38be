/*
 * Derives the authentication use case from an AccountFeatureInterface. get() resolves the feature
 * provider and passes the feature to the static method, which asks the module's singleton to
 * produce the use case and rejects null. The component calls the static method directly, so this
 * factory's get() is not on that path.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface;
import co.belvirex.commondomain.interfaces.OnAuthenticationUseCaseInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountFeatureModule_ProvidesOnUserAuthenticationUseCaseFactory implements Factory<OnAuthenticationUseCaseInterface> {
  // Provider for the account feature that the use case is taken from. It is resolved only inside
  // get().
  private final Provider<AccountFeatureInterface> accountFeatureInterfaceProvider;

  public AccountFeatureModule_ProvidesOnUserAuthenticationUseCaseFactory(
      Provider<AccountFeatureInterface> accountFeatureInterfaceProvider) {
    this.accountFeatureInterfaceProvider = accountFeatureInterfaceProvider;
  }

  @Override
  public OnAuthenticationUseCaseInterface get() {
    // Resolves the feature again on every call and caches no use case. With a caching feature
    // provider, each call still goes back to the module with the same feature.
    return providesOnUserAuthenticationUseCase(accountFeatureInterfaceProvider.get());
  }

  public static AccountFeatureModule_ProvidesOnUserAuthenticationUseCaseFactory create(
      Provider<AccountFeatureInterface> accountFeatureInterfaceProvider) {
    return new AccountFeatureModule_ProvidesOnUserAuthenticationUseCaseFactory(accountFeatureInterfaceProvider);
  }

  // Entry point the account component uses directly. It throws NullPointerException if the module
  // returns a null use case.
  public static OnAuthenticationUseCaseInterface providesOnUserAuthenticationUseCase(
      AccountFeatureInterface accountFeatureInterface) {
    return Preconditions.checkNotNullFromProvides(AccountFeatureModule.INSTANCE.providesOnUserAuthenticationUseCase(accountFeatureInterface));
  }
}
