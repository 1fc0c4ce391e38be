/*
 * Produces ShareUseCase objects that depend only on the Android Application. get() resolves the
 * application provider and delegates construction to newInstance.
 */
package co.belvirex.app.utils.usecases;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareUseCase_Factory implements Factory<ShareUseCase> {
  private final Provider<Application> applicationProvider;

  public ShareUseCase_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ShareUseCase get() {
    return newInstance(applicationProvider.get());
  }

  public static ShareUseCase_Factory create(Provider<Application> applicationProvider) {
    return new ShareUseCase_Factory(applicationProvider);
  }

  /**
   * Takes the resolved Application directly, with no provider involved.
   */
  public static ShareUseCase newInstance(Application application) {
    return new ShareUseCase(application);
  }
}
