/*
 * Builds a NotificationsFeatureInterface from a NotificationsFeatureComponent. get() pulls the
 * component from its Provider and forwards it to the static notificationsFeatureProvider, which
 * delegates to the module's INSTANCE. create() and the constructor are two interchangeable ways to
 * wrap the component Provider.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.app.di.dynamicfeatures.interfaces.NotificationsFeatureInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationsFeatureModule_NotificationsFeatureProviderFactory implements Factory<NotificationsFeatureInterface> {
  private final Provider<NotificationsFeatureComponent> notificationsFeatureComponentProvider;

  public NotificationsFeatureModule_NotificationsFeatureProviderFactory(
      Provider<NotificationsFeatureComponent> notificationsFeatureComponentProvider) {
    this.notificationsFeatureComponentProvider = notificationsFeatureComponentProvider;
  }

  @Override
  public NotificationsFeatureInterface get() {
    // Both the component lookup and the module call happen again on each invocation; this class
    // keeps no result.
    return notificationsFeatureProvider(notificationsFeatureComponentProvider.get());
  }

  public static NotificationsFeatureModule_NotificationsFeatureProviderFactory create(
      Provider<NotificationsFeatureComponent> notificationsFeatureComponentProvider) {
    return new NotificationsFeatureModule_NotificationsFeatureProviderFactory(notificationsFeatureComponentProvider);
  }

  public static NotificationsFeatureInterface notificationsFeatureProvider(
      NotificationsFeatureComponent notificationsFeatureComponent) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NotificationsFeatureModule.INSTANCE.notificationsFeatureProvider(notificationsFeatureComponent));
  }
}
