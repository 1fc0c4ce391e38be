/*
 * Wires the UGC feature's Dagger component from a required Application. The component exposes a
 * context and a Glide RequestManager, both obtained from the Application through static module
 * calls, plus a UGCListener that the module produces without input. None of these is stored, so
 * each getter call asks the module again. Only the UGC feature is cached, through a DoubleCheck
 * provider fed by a provider that returns the component.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import android.app.Application;
import android.content.Context;

import co.belvirex.app.di.dynamicfeatures.interfaces.UGCFeatureInterface;
import co.belvirex.app.utils.listeners.UGCListener;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUGCFeatureComponent {
  private DaggerUGCFeatureComponent() {
  }

  public static UGCFeatureComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements UGCFeatureComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public UGCFeatureComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new UGCFeatureComponentImpl(application);
    }
  }

  private static final class UGCFeatureComponentImpl implements UGCFeatureComponent {
    /**
     * Needed by initialize() to wrap the component before its constructor has returned; field
     * initializers assign it first.
     */
    private final UGCFeatureComponentImpl uGCFeatureComponentImpl = this;

    private final Application application;

    private Provider<UGCFeatureComponent> uGCFeatureComponentProvider;

    private Provider<UGCFeatureInterface> ugcFeatureProvider;

    private UGCFeatureComponentImpl(Application applicationParam) {
      this.application = applicationParam;
      initialize(applicationParam);

    }

    private void initialize(final Application applicationParam) {
      this.uGCFeatureComponentProvider = InstanceFactory.create(uGCFeatureComponentImpl);
      this.ugcFeatureProvider = DoubleCheck.provider(UGCFeatureModule_UgcFeatureProviderFactory.create(uGCFeatureComponentProvider));
    }

    @Override
    public Context getContext() {
      return UGCFeatureModule_AppContextProviderFactory.appContextProvider(application);
    }

    @Override
    public RequestManager getGlideManager() {
      // Fetched per call from the Application rather than held in a field, so the component keeps
      // no RequestManager reference of its own.
      return UGCFeatureModule_GlideManagerProviderFactory.glideManagerProvider(application);
    }

    @Override
    public UGCListener getUGCListener() {
      return UGCFeatureModule_UgcListenerProviderFactory.ugcListenerProvider();
    }

    @Override
    public UGCFeatureInterface ugcFeature() {
      return ugcFeatureProvider.get();
    }
  }
}
