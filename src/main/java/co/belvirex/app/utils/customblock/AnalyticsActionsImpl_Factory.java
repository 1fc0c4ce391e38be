/*
 * Builds AnalyticsActionsImpl objects for Dagger: get() takes an AnalyticsInterface from the
 * stored provider and passes it to newInstance, which calls the constructor directly.
 */
package co.belvirex.app.utils.customblock;

import co.belvirex.app.utils.analytics.AnalyticsInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsActionsImpl_Factory implements Factory<AnalyticsActionsImpl> {
  private final Provider<AnalyticsInterface> analyticHelperProvider;

  public AnalyticsActionsImpl_Factory(Provider<AnalyticsInterface> analyticHelperProvider) {
    this.analyticHelperProvider = analyticHelperProvider;
  }

  @Override
  public AnalyticsActionsImpl get() {
    // The provider is asked on every call, so each get() returns a new instance wired to whatever
    // the provider yields at that moment.
    return newInstance(analyticHelperProvider.get());
  }

  public static AnalyticsActionsImpl_Factory create(
      Provider<AnalyticsInterface> analyticHelperProvider) {
    return new AnalyticsActionsImpl_Factory(analyticHelperProvider);
  }

  public static AnalyticsActionsImpl newInstance(AnalyticsInterface analyticHelper) {
    return new AnalyticsActionsImpl(analyticHelper);
  }
}
