/*
 * Supplies a KlaviyoService by resolving a PreferencesHelperInterface and a RetrofitHelper on
 * every get(). It hands both to IntegrationModule.Companion.klaviyoService and rejects a null
 * result. Nothing is cached between calls.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.apiservices.KlaviyoService;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.app.utils.helpers.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link KlaviyoService}.
 */
public final class IntegrationModule_Companion_KlaviyoServiceFactory implements Factory<KlaviyoService> {
  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public IntegrationModule_Companion_KlaviyoServiceFactory(
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public KlaviyoService get() {
    // Both helpers are fetched eagerly, preferences first, before the module method is entered.
    return klaviyoService(preferencesHelperProvider.get(), retrofitHelperProvider.get());
  }

  public static IntegrationModule_Companion_KlaviyoServiceFactory create(
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // Stores the Providers without resolving them, so creating the factory has no side effects on
    // the helpers.
    return new IntegrationModule_Companion_KlaviyoServiceFactory(preferencesHelperProvider, retrofitHelperProvider);
  }

  public static KlaviyoService klaviyoService(PreferencesHelperInterface preferencesHelper,
      RetrofitHelper retrofitHelper) {
    // checkNotNullFromProvides throws NullPointerException on a null result, so callers may rely
    // on a non-null KlaviyoService.
    return Preconditions.checkNotNullFromProvides(IntegrationModule.Companion.klaviyoService(preferencesHelper, retrofitHelper));
  }
}
