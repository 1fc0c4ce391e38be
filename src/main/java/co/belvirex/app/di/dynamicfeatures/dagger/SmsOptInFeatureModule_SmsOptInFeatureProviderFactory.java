/*
 * Creates an SmsOptInFeatureInterface from an SmsOptInFeatureComponent. get() pulls the component
 * from its Provider and forwards it to smsOptInFeatureProvider, which calls the method on
 * SmsOptInFeatureModule.INSTANCE and checks for null.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.app.di.dynamicfeatures.interfaces.SmsOptInFeatureInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmsOptInFeatureModule_SmsOptInFeatureProviderFactory implements Factory<SmsOptInFeatureInterface> {
  // The component Provider is the only state; it is set once in the constructor and never changed.
  private final Provider<SmsOptInFeatureComponent> smsOptInFeatureComponentProvider;

  public SmsOptInFeatureModule_SmsOptInFeatureProviderFactory(
      Provider<SmsOptInFeatureComponent> smsOptInFeatureComponentProvider) {
    this.smsOptInFeatureComponentProvider = smsOptInFeatureComponentProvider;
  }

  @Override
  public SmsOptInFeatureInterface get() {
    // Nothing is cached, so two calls may return different objects, depending on the Provider and
    // the module.
    return smsOptInFeatureProvider(smsOptInFeatureComponentProvider.get());
  }

  public static SmsOptInFeatureModule_SmsOptInFeatureProviderFactory create(
      Provider<SmsOptInFeatureComponent> smsOptInFeatureComponentProvider) {
    return new SmsOptInFeatureModule_SmsOptInFeatureProviderFactory(smsOptInFeatureComponentProvider);
  }

  public static SmsOptInFeatureInterface smsOptInFeatureProvider(
      SmsOptInFeatureComponent smsOptInFeatureComponent) {
    return Preconditions.checkNotNullFromProvides(SmsOptInFeatureModule.INSTANCE.smsOptInFeatureProvider(smsOptInFeatureComponent));
  }
}
