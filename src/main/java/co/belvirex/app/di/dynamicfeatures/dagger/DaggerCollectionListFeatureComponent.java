/*
 * Implements the collection-list feature component from a required Application. The builder
 * validates the application and passes it to the implementation. Construction wraps the component
 * in a Provider and feeds it to the feature factory under DoubleCheck, so one feature is built per
 * component. The Context is derived from the stored application on every request.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import android.app.Application;
import android.content.Context;

import co.belvirex.app.di.dynamicfeatures.interfaces.CollectionListFeatureInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCollectionListFeatureComponent {
  private DaggerCollectionListFeatureComponent() {
  }

  public static CollectionListFeatureComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements CollectionListFeatureComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null application is rejected here. build() separately throws IllegalStateException if
      // this setter was never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public CollectionListFeatureComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new CollectionListFeatureComponentImpl(application);
    }
  }

  private static final class CollectionListFeatureComponentImpl implements CollectionListFeatureComponent {
    private final Application application;

    /**
     * Self-reference that lets initialize() hand this component to the feature factory.
     */
    private final CollectionListFeatureComponentImpl collectionListFeatureComponentImpl = this;

    private Provider<CollectionListFeatureComponent> collectionListFeatureComponentProvider;

    private Provider<CollectionListFeatureInterface> collectionListFeatureProvider;

    private CollectionListFeatureComponentImpl(Application applicationParam) {
      this.application = applicationParam;
      initialize(applicationParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Application applicationParam) {
      this.collectionListFeatureComponentProvider = InstanceFactory.create(collectionListFeatureComponentImpl);
      // The feature is built lazily from this component on first request and cached afterward.
      this.collectionListFeatureProvider = DoubleCheck.provider(CollectionListFeatureModule_CollectionListFeatureProviderFactory.create(collectionListFeatureComponentProvider));
    }

    @Override
    public Context getContext() {
      // Calls the static factory method each time with the stored Application, without caching. It
      // throws NullPointerException if the module returns null.
      return CollectionListFeatureModule_AppContextProviderFactory.appContextProvider(application);
    }

    @Override
    public CollectionListFeatureInterface collectionListFeature() {
      // The first call builds the feature, and later calls return the same instance.
      return collectionListFeatureProvider.get();
    }
  }
}
