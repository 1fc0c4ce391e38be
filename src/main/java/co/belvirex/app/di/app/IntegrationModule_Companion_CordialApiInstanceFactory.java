/*
 * Supplies a CordialApi. On every get() it fetches a CordialIntegrationHelperInterface from its
 * Provider and passes it to IntegrationModule.Companion.cordialApiInstance. The static method lets
 * callers build the API directly with a helper they already hold.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.helpers.cordial.CordialIntegrationHelperInterface;

import com.cordial.api.CordialApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link CordialApi}.
 */
public final class IntegrationModule_Companion_CordialApiInstanceFactory implements Factory<CordialApi> {
  private final Provider<CordialIntegrationHelperInterface> cordialIntegrationHelperProvider;

  public IntegrationModule_Companion_CordialApiInstanceFactory(
      Provider<CordialIntegrationHelperInterface> cordialIntegrationHelperProvider) {
    this.cordialIntegrationHelperProvider = cordialIntegrationHelperProvider;
  }

  @Override
  public CordialApi get() {
    // A helper is requested from the Provider on each call, and the result is not kept in any
    // field.
    return cordialApiInstance(cordialIntegrationHelperProvider.get());
  }

  public static IntegrationModule_Companion_CordialApiInstanceFactory create(
      Provider<CordialIntegrationHelperInterface> cordialIntegrationHelperProvider) {
    return new IntegrationModule_Companion_CordialApiInstanceFactory(cordialIntegrationHelperProvider);
  }

  public static CordialApi cordialApiInstance(CordialIntegrationHelperInterface cordialIntegrationHelper) {
    // No checkNotNullFromProvides wraps this call, so a null from the module method is returned to
    // the caller as null.
    return IntegrationModule.Companion.cordialApiInstance(cordialIntegrationHelper);
  }
}
