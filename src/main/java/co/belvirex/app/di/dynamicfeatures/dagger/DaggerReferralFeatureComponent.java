/*
 * Sets up the referral feature's Dagger component around a single Application supplied through its
 * Builder. initialize() connects a provider holding the component to the referral feature factory
 * and wraps the result in DoubleCheck, so referralFeature() returns one shared instance per
 * component. getContext() passes the stored Application to the module's static method on each call
 * without caching.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import android.app.Application;
import android.content.Context;

import co.belvirex.app.di.dynamicfeatures.interfaces.ReferralFeatureInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReferralFeatureComponent {
  private DaggerReferralFeatureComponent() {
  }

  public static ReferralFeatureComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ReferralFeatureComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ReferralFeatureComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new ReferralFeatureComponentImpl(application);
    }
  }

  private static final class ReferralFeatureComponentImpl implements ReferralFeatureComponent {
    /**
     * Lets initialize() hand the component to InstanceFactory, which rejects null; the field is
     * assigned before the constructor body runs, so it is set by then.
     */
    private final ReferralFeatureComponentImpl referralFeatureComponentImpl = this;

    private final Application application;

    private Provider<ReferralFeatureComponent> referralFeatureComponentProvider;

    private Provider<ReferralFeatureInterface> referralFeatureProvider;

    private ReferralFeatureComponentImpl(Application applicationParam) {
      this.application = applicationParam;
      initialize(applicationParam);

    }

    private void initialize(final Application applicationParam) {
      this.referralFeatureComponentProvider = InstanceFactory.create(referralFeatureComponentImpl);
      this.referralFeatureProvider = DoubleCheck.provider(ReferralFeatureModule_ReferralFeatureProviderFactory.create(referralFeatureComponentProvider));
    }

    @Override
    public Context getContext() {
      // No provider sits between the component and the module here, so each call runs the module
      // method again rather than reusing a stored context.
      return ReferralFeatureModule_AppContextProviderFactory.appContextProvider(application);
    }

    @Override
    public ReferralFeatureInterface referralFeature() {
      return referralFeatureProvider.get();
    }
  }
}
