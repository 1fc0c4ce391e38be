/*
 * Supplies GetVersionSupportUseCase objects to Dagger with no dependencies; one shared factory is
 * returned from create(), and each get() builds a new use case.
 */
package co.belvirex.commondomain.usecases;

import dagger.internal.Factory;

public final class GetVersionSupportUseCase_Factory implements Factory<GetVersionSupportUseCase> {
  @Override
  public GetVersionSupportUseCase get() {
    return newInstance();
  }

  public static GetVersionSupportUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetVersionSupportUseCase newInstance() {
    return new GetVersionSupportUseCase();
  }

  /**
   * Holder idiom: INSTANCE is created only when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final GetVersionSupportUseCase_Factory INSTANCE = new GetVersionSupportUseCase_Factory();
  }
}
