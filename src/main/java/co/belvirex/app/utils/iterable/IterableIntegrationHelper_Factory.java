/*
 * Supplies IterableIntegrationHelper objects to Dagger: the constructor stores seven providers,
 * get() resolves them and passes the results to newInstance, and create is a static wrapper around
 * the constructor. Unlike the other dependencies, the API service is not resolved up front but
 * wrapped in a Lazy, so building a helper does not by itself create an IterableApiService.
 */
package co.belvirex.app.utils.iterable;

import android.content.Context;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class IterableIntegrationHelper_Factory implements Factory<IterableIntegrationHelper> {
  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<Context> contextProvider;

  /**
   * Never called directly; get() wraps it in DoubleCheck.lazy, which defers the first call until
   * the helper asks for the service.
   */
  private final Provider<IterableApiService> iterableApiServiceProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<LogHelperInterface> logHelperProvider;

  public IterableIntegrationHelper_Factory(Provider<IntegrationHelper> integrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<CoroutineScope> applicationScopeProvider, Provider<Context> contextProvider,
      Provider<IterableApiService> iterableApiServiceProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<LogHelperInterface> logHelperProvider) {
    this.integrationHelperProvider = integrationHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.contextProvider = contextProvider;
    this.iterableApiServiceProvider = iterableApiServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.logHelperProvider = logHelperProvider;
  }

  @Override
  public IterableIntegrationHelper get() {
    // Six providers are resolved immediately; the seventh becomes a Lazy that calls
    // iterableApiServiceProvider at most once, on its first get(), and caches that value using
    // double-checked locking. Because each call makes a fresh Lazy, two helpers from this factory
    // each keep their own cached service.
    return newInstance(integrationHelperProvider.get(), preferencesHelperProvider.get(), applicationScopeProvider.get(), contextProvider.get(), DoubleCheck.lazy(iterableApiServiceProvider), userRepositoryProvider.get(), logHelperProvider.get());
  }

  public static IterableIntegrationHelper_Factory create(
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<CoroutineScope> applicationScopeProvider, Provider<Context> contextProvider,
      Provider<IterableApiService> iterableApiServiceProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<LogHelperInterface> logHelperProvider) {
    return new IterableIntegrationHelper_Factory(integrationHelperProvider, preferencesHelperProvider, applicationScopeProvider, contextProvider, iterableApiServiceProvider, userRepositoryProvider, logHelperProvider);
  }

  /**
   * Takes the service as a Lazy, so a caller building the helper by hand must supply one, for
   * example through DoubleCheck.lazy, rather than a ready IterableApiService.
   */
  public static IterableIntegrationHelper newInstance(IntegrationHelper integrationHelper,
      PreferencesHelperInterface preferencesHelper, CoroutineScope applicationScope,
      Context context, Lazy<IterableApiService> iterableApiService,
      UserRepositoryInterface userRepository, LogHelperInterface logHelper) {
    return new IterableIntegrationHelper(integrationHelper, preferencesHelper, applicationScope, context, iterableApiService, userRepository, logHelper);
  }
}
