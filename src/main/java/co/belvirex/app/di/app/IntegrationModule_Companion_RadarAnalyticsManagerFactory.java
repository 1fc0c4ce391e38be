/*
 * Builds a RadarAnalyticsManager from four dependencies: the Radar SDK object, a preferences
 * helper, an AnalyticsInterface and a UserRepositoryInterface. It passes them to
 * IntegrationModule.Companion.radarAnalyticsManager. Radar is handed over as a Lazy so it is
 * obtained only when the manager first needs it, while the other three are resolved eagerly on
 * every get(). The result is null-checked.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.analytics.RadarAnalyticsManager;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.radar.sdk.Radar;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link RadarAnalyticsManager}.
 */
public final class IntegrationModule_Companion_RadarAnalyticsManagerFactory implements Factory<RadarAnalyticsManager> {
  /**
   * Holds the Radar source. It is only wrapped, never called directly, in this file.
   */
  private final Provider<Radar> radarProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  public IntegrationModule_Companion_RadarAnalyticsManagerFactory(Provider<Radar> radarProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    this.radarProvider = radarProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RadarAnalyticsManager get() {
    // Arguments are built left to right. The Lazy wrapper is made first but calls nothing; then
    // preferences, analytics and the user repository are resolved in that order. The new wrapper
    // per get() means each returned manager resolves Radar at most once, on its own first
    // Lazy.get().
    return radarAnalyticsManager(DoubleCheck.lazy(radarProvider), preferencesHelperProvider.get(), analyticsHelperProvider.get(), userRepositoryProvider.get());
  }

  public static IntegrationModule_Companion_RadarAnalyticsManagerFactory create(
      Provider<Radar> radarProvider, Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    // Stores all four Providers without resolving any, so building the graph triggers no Radar or
    // repository work.
    return new IntegrationModule_Companion_RadarAnalyticsManagerFactory(radarProvider, preferencesHelperProvider, analyticsHelperProvider, userRepositoryProvider);
  }

  public static RadarAnalyticsManager radarAnalyticsManager(Lazy<Radar> radar,
      PreferencesHelperInterface preferencesHelper, AnalyticsInterface analyticsHelper,
      UserRepositoryInterface userRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // non-null manager is guaranteed.
    return Preconditions.checkNotNullFromProvides(IntegrationModule.Companion.radarAnalyticsManager(radar, preferencesHelper, analyticsHelper, userRepository));
  }
}
