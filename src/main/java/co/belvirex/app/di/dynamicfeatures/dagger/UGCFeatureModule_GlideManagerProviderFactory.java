/*
 * Supplies a Glide RequestManager built by UGCFeatureModule.glideManagerProvider from the
 * Application that a Provider returns. get() repeats the lookup and the module call each time, so
 * whether one manager is reused is up to the module, not this class.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import android.app.Application;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UGCFeatureModule_GlideManagerProviderFactory implements Factory<RequestManager> {
  private final Provider<Application> applicationProvider;

  public UGCFeatureModule_GlideManagerProviderFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RequestManager get() {
    return glideManagerProvider(applicationProvider.get());
  }

  public static UGCFeatureModule_GlideManagerProviderFactory create(
      Provider<Application> applicationProvider) {
    return new UGCFeatureModule_GlideManagerProviderFactory(applicationProvider);
  }

  public static RequestManager glideManagerProvider(Application application) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UGCFeatureModule.glideManagerProvider(application));
  }
}
