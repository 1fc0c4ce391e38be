/*
 * Creates IterableMarketingDeepLinkHandler objects by resolving two providers in get() and passing
 * the values to the handler's constructor through newInstance; the constructor and create only
 * store the providers.
 */
package co.belvirex.app.utils.iterable;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IterableMarketingDeepLinkHandler_Factory implements Factory<IterableMarketingDeepLinkHandler> {
  private final Provider<IntegrationHelper> integrationHelperProvider;

  /**
   * Typed by the interface, so whichever implementation is bound to
   * IterableIntegrationHelperInterface reaches the handler, whereas the push notification helper
   * factory asks for the concrete class.
   */
  private final Provider<IterableIntegrationHelperInterface> iterableIntegrationHelperProvider;

  public IterableMarketingDeepLinkHandler_Factory(
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<IterableIntegrationHelperInterface> iterableIntegrationHelperProvider) {
    this.integrationHelperProvider = integrationHelperProvider;
    this.iterableIntegrationHelperProvider = iterableIntegrationHelperProvider;
  }

  @Override
  public IterableMarketingDeepLinkHandler get() {
    // Both providers are queried on every call, and a new handler is built each time.
    return newInstance(integrationHelperProvider.get(), iterableIntegrationHelperProvider.get());
  }

  public static IterableMarketingDeepLinkHandler_Factory create(
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<IterableIntegrationHelperInterface> iterableIntegrationHelperProvider) {
    return new IterableMarketingDeepLinkHandler_Factory(integrationHelperProvider, iterableIntegrationHelperProvider);
  }

  public static IterableMarketingDeepLinkHandler newInstance(IntegrationHelper integrationHelper,
      IterableIntegrationHelperInterface iterableIntegrationHelper) {
    return new IterableMarketingDeepLinkHandler(integrationHelper, iterableIntegrationHelper);
  }
}
