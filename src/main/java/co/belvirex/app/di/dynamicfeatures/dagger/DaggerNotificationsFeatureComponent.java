/*
 * Creates the notifications feature's Dagger component, whose only input is the Application handed
 * to its Builder. Construction stores the Application and then wires two providers: one that
 * simply returns the component, and a caching one that asks the notifications factory for the
 * feature using that component. notificationsFeature() reads the cached provider, while
 * getContext() derives a fresh result from the Application through the module each time.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import android.app.Application;
import android.content.Context;

import co.belvirex.app.di.dynamicfeatures.interfaces.NotificationsFeatureInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNotificationsFeatureComponent {
  private DaggerNotificationsFeatureComponent() {
  }

  public static NotificationsFeatureComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements NotificationsFeatureComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public NotificationsFeatureComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build() call makes a new component with its own providers, so two builds from one
      // Builder give two separate feature instances.
      return new NotificationsFeatureComponentImpl(application);
    }
  }

  private static final class NotificationsFeatureComponentImpl implements NotificationsFeatureComponent {
    private final NotificationsFeatureComponentImpl notificationsFeatureComponentImpl = this;

    private final Application application;

    private Provider<NotificationsFeatureComponent> notificationsFeatureComponentProvider;

    private Provider<NotificationsFeatureInterface> notificationsFeatureProvider;

    private NotificationsFeatureComponentImpl(Application applicationParam) {
      this.application = applicationParam;
      initialize(applicationParam);

    }

    private void initialize(final Application applicationParam) {
      this.notificationsFeatureComponentProvider = InstanceFactory.create(notificationsFeatureComponentImpl);
      // DoubleCheck locks on first access, so concurrent first calls to notificationsFeature()
      // still share one instance.
      this.notificationsFeatureProvider = DoubleCheck.provider(NotificationsFeatureModule_NotificationsFeatureProviderFactory.create(notificationsFeatureComponentProvider));
    }

    @Override
    public Context getContext() {
      return NotificationsFeatureModule_AppContextProviderFactory.appContextProvider(application);
    }

    @Override
    public NotificationsFeatureInterface notificationsFeature() {
      return notificationsFeatureProvider.get();
    }
  }
}
