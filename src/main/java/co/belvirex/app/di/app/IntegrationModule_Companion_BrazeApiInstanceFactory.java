/*
 * Factory that asks IntegrationModule for the Braze instance, using the Braze integration helper
 * its provider gives. get() resolves the helper and calls the module on every call, keeping no
 * result.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.helpers.braze.BrazeIntegrationHelperInterface;

import com.braze.Braze;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntegrationModule_Companion_BrazeApiInstanceFactory implements Factory<Braze> {
  private final Provider<BrazeIntegrationHelperInterface> brazeIntegrationHelperProvider;

  public IntegrationModule_Companion_BrazeApiInstanceFactory(
      Provider<BrazeIntegrationHelperInterface> brazeIntegrationHelperProvider) {
    this.brazeIntegrationHelperProvider = brazeIntegrationHelperProvider;
  }

  @Override
  public Braze get() {
    // This get() is what the Lazy in the analytics manager factory calls when it first needs
    // Braze, if that factory is wired to this one.
    return brazeApiInstance(brazeIntegrationHelperProvider.get());
  }

  public static IntegrationModule_Companion_BrazeApiInstanceFactory create(
      Provider<BrazeIntegrationHelperInterface> brazeIntegrationHelperProvider) {
    return new IntegrationModule_Companion_BrazeApiInstanceFactory(brazeIntegrationHelperProvider);
  }

  public static Braze brazeApiInstance(
      BrazeIntegrationHelperInterface brazeIntegrationHelper) {
    // No null check is applied, so a null Braze returned by the module is passed on to the caller.
    return IntegrationModule.Companion.brazeApiInstance(brazeIntegrationHelper);
  }
}
