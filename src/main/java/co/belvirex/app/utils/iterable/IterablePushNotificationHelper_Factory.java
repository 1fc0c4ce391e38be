/*
 * Produces IterablePushNotificationHelper objects: get() reads one value from each of three
 * providers and passes them, in constructor order, to newInstance, which builds the helper; create
 * and the constructor only store the providers.
 */
package co.belvirex.app.utils.iterable;

import android.content.Context;

import co.belvirex.app.utils.helpers.PreferencesHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IterablePushNotificationHelper_Factory implements Factory<IterablePushNotificationHelper> {
  /**
   * Requires the concrete IterableIntegrationHelper, not its interface, so a binding for the
   * interface alone does not satisfy this dependency.
   */
  private final Provider<IterableIntegrationHelper> iterableIntegrationHelperProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  public IterablePushNotificationHelper_Factory(
      Provider<IterableIntegrationHelper> iterableIntegrationHelperProvider,
      Provider<Context> applicationContextProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider) {
    this.iterableIntegrationHelperProvider = iterableIntegrationHelperProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public IterablePushNotificationHelper get() {
    // Every call builds a new helper; the integration helper passed in is whatever the provider
    // returns, shared or not depending on how it is bound.
    return newInstance(iterableIntegrationHelperProvider.get(), applicationContextProvider.get(), preferencesHelperProvider.get());
  }

  public static IterablePushNotificationHelper_Factory create(
      Provider<IterableIntegrationHelper> iterableIntegrationHelperProvider,
      Provider<Context> applicationContextProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider) {
    return new IterablePushNotificationHelper_Factory(iterableIntegrationHelperProvider, applicationContextProvider, preferencesHelperProvider);
  }

  /**
   * Direct construction path for code that already holds all three dependencies.
   */
  public static IterablePushNotificationHelper newInstance(
      IterableIntegrationHelper iterableIntegrationHelper, Context applicationContext,
      PreferencesHelperInterface preferencesHelper) {
    return new IterablePushNotificationHelper(iterableIntegrationHelper, applicationContext, preferencesHelper);
  }
}
