/*
 * Produces the AccountFeatureInterface by passing the account feature component itself into the
 * module object's provider method. The component is supplied lazily through a Provider, and the
 * result is null-checked. Caching of the feature happens in the component, which wraps this
 * factory in DoubleCheck.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountFeatureModule_AccountFeatureProviderFactory implements Factory<AccountFeatureInterface> {
  // Provider of the owning component. It lets the feature be built from the same component that
  // later asks for it.
  private final Provider<AccountFeatureComponent> accountFeatureComponentProvider;

  public AccountFeatureModule_AccountFeatureProviderFactory(
      Provider<AccountFeatureComponent> accountFeatureComponentProvider) {
    this.accountFeatureComponentProvider = accountFeatureComponentProvider;
  }

  @Override
  public AccountFeatureInterface get() {
    // Resolves the component on each call. Repeated calls through this factory alone would reach
    // the module again, so single-instance behaviour comes from the DoubleCheck wrapper in the
    // component.
    return accountFeatureProvider(accountFeatureComponentProvider.get());
  }

  public static AccountFeatureModule_AccountFeatureProviderFactory create(
      Provider<AccountFeatureComponent> accountFeatureComponentProvider) {
    return new AccountFeatureModule_AccountFeatureProviderFactory(accountFeatureComponentProvider);
  }

  // Calls the module's singleton INSTANCE. A null return throws NullPointerException.
  public static AccountFeatureInterface accountFeatureProvider(
      AccountFeatureComponent accountFeatureComponent) {
    return Preconditions.checkNotNullFromProvides(AccountFeatureModule.INSTANCE.accountFeatureProvider(accountFeatureComponent));
  }
}
