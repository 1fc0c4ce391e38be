/*
 * Supplies the GenericNavigatorInterface by calling
 * NavigationModule.Companion.providesGenericNavigator, which takes no arguments, and rejecting
 * null. The factory holds no state, so create() always returns the same shared instance.
 */
package co.belvirex.app.di.app;

import co.belvirex.commondomain.interfaces.GenericNavigatorInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link GenericNavigatorInterface}.
 */
public final class NavigationModule_Companion_ProvidesGenericNavigatorFactory implements Factory<GenericNavigatorInterface> {
  @Override
  public GenericNavigatorInterface get() {
    // Does not cache the navigator. Any reuse of one navigator has to come from the module method
    // or the binding's scope.
    return providesGenericNavigator();
  }

  public static NavigationModule_Companion_ProvidesGenericNavigatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GenericNavigatorInterface providesGenericNavigator() {
    return Preconditions.checkNotNullFromProvides(NavigationModule.Companion.providesGenericNavigator());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialised only when INSTANCE is first read, giving lazy, thread-safe
     * creation of the single factory.
     */
    private static final NavigationModule_Companion_ProvidesGenericNavigatorFactory INSTANCE = new NavigationModule_Companion_ProvidesGenericNavigatorFactory();
  }
}
