/*
 * Builds FirstLaunchUseCase objects from a deferred source of the preferences helper: get() pulls
 * the helper from the provider at call time and passes it to newInstance, so each get() constructs
 * a new use case.
 */
package co.belvirex.app.utils.usecases;

import co.belvirex.app.utils.helpers.PreferencesHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirstLaunchUseCase_Factory implements Factory<FirstLaunchUseCase> {
  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  public FirstLaunchUseCase_Factory(Provider<PreferencesHelperInterface> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public FirstLaunchUseCase get() {
    // The provider is asked only here, not in the constructor, so a null provider shows up as a
    // NullPointerException on the first get().
    return newInstance(preferencesHelperProvider.get());
  }

  public static FirstLaunchUseCase_Factory create(
      Provider<PreferencesHelperInterface> preferencesHelperProvider) {
    return new FirstLaunchUseCase_Factory(preferencesHelperProvider);
  }

  public static FirstLaunchUseCase newInstance(PreferencesHelperInterface preferencesHelper) {
    return new FirstLaunchUseCase(preferencesHelper);
  }
}
