/*
 * Builds the SMS opt-in feature's Dagger component from a required Application. The Builder
 * enforces that input, and the component then links a self-returning provider to the SMS opt-in
 * feature factory, caching the factory's output in DoubleCheck. smsOptInFeature() therefore
 * creates the feature on its first call and reuses it afterwards, while getContext() recomputes
 * its result from the Application each time.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import android.app.Application;
import android.content.Context;

import co.belvirex.app.di.dynamicfeatures.interfaces.SmsOptInFeatureInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSmsOptInFeatureComponent {
  private DaggerSmsOptInFeatureComponent() {
  }

  public static SmsOptInFeatureComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SmsOptInFeatureComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Rejects null here with NullPointerException, so build() only has to detect the case where
      // this method was never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public SmsOptInFeatureComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new SmsOptInFeatureComponentImpl(application);
    }
  }

  private static final class SmsOptInFeatureComponentImpl implements SmsOptInFeatureComponent {
    private final SmsOptInFeatureComponentImpl smsOptInFeatureComponentImpl = this;

    private final Application application;

    private Provider<SmsOptInFeatureComponent> smsOptInFeatureComponentProvider;

    private Provider<SmsOptInFeatureInterface> smsOptInFeatureProvider;

    private SmsOptInFeatureComponentImpl(Application applicationParam) {
      this.application = applicationParam;
      initialize(applicationParam);

    }

    private void initialize(final Application applicationParam) {
      // Wrapping the component as a provider lets the feature factory depend on it like any other
      // binding; it must exist before the factory below is created.
      this.smsOptInFeatureComponentProvider = InstanceFactory.create(smsOptInFeatureComponentImpl);
      this.smsOptInFeatureProvider = DoubleCheck.provider(SmsOptInFeatureModule_SmsOptInFeatureProviderFactory.create(smsOptInFeatureComponentProvider));
    }

    @Override
    public Context getContext() {
      return SmsOptInFeatureModule_AppContextProviderFactory.appContextProvider(application);
    }

    @Override
    public SmsOptInFeatureInterface smsOptInFeature() {
      return smsOptInFeatureProvider.get();
    }
  }
}
