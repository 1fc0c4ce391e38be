/*
 * Creates the store locator feature's Dagger component from one required Application. Beyond the
 * cached store locator feature, the component exposes two values that it fetches through static
 * module calls on every request: a context derived from the Application and a StoreSelectionMode
 * that takes no input at all. The feature factory is handed the component itself, and DoubleCheck
 * keeps its first result for later storeLocatorFeature() calls.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import android.app.Application;
import android.content.Context;

import co.belvirex.app.di.dynamicfeatures.interfaces.StoreLocatorFeatureInterface;
import co.belvirex.commondomain.enums.storelocator.StoreSelectionMode;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStoreLocatorFeatureComponent {
  private DaggerStoreLocatorFeatureComponent() {
  }

  public static StoreLocatorFeatureComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements StoreLocatorFeatureComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public StoreLocatorFeatureComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new StoreLocatorFeatureComponentImpl(application);
    }
  }

  private static final class StoreLocatorFeatureComponentImpl implements StoreLocatorFeatureComponent {
    private final StoreLocatorFeatureComponentImpl storeLocatorFeatureComponentImpl = this;

    private final Application application;

    private Provider<StoreLocatorFeatureComponent> storeLocatorFeatureComponentProvider;

    private Provider<StoreLocatorFeatureInterface> storeLocatorFeatureProvider;

    private StoreLocatorFeatureComponentImpl(Application applicationParam) {
      this.application = applicationParam;
      initialize(applicationParam);

    }

    private void initialize(final Application applicationParam) {
      this.storeLocatorFeatureComponentProvider = InstanceFactory.create(storeLocatorFeatureComponentImpl);
      // Nothing runs the factory yet; the first storeLocatorFeature() call does, and DoubleCheck's
      // locking means concurrent first calls still get one instance.
      this.storeLocatorFeatureProvider = DoubleCheck.provider(StoreLocatorFeatureModule_StoreLocatorFeatureProviderFactory.create(storeLocatorFeatureComponentProvider));
    }

    @Override
    public Context getContext() {
      return StoreLocatorFeatureModule_AppContextProviderFactory.appContextProvider(application);
    }

    @Override
    public StoreSelectionMode getStoresViewMode() {
      // Takes no input from this component and is requested anew on each call instead of being
      // stored.
      return StoreLocatorFeatureModule_StoreViewModeProviderFactory.storeViewModeProvider();
    }

    @Override
    public StoreLocatorFeatureInterface storeLocatorFeature() {
      return storeLocatorFeatureProvider.get();
    }
  }
}
