/*
 * Factory that asks IntegrationModule for the Branch instance, using the helper its provider
 * gives. get() resolves the helper and calls the module on every call, holding no result.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface;

import dagger.internal.Factory;

import io.branch.referral.Branch;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntegrationModule_Companion_BranchApiInstanceFactory implements Factory<Branch> {
  private final Provider<BranchIntegrationHelperInterface> branchIntegrationHelperProvider;

  public IntegrationModule_Companion_BranchApiInstanceFactory(
      Provider<BranchIntegrationHelperInterface> branchIntegrationHelperProvider) {
    this.branchIntegrationHelperProvider = branchIntegrationHelperProvider;
  }

  @Override
  public Branch get() {
    // Reads the helper provider each time, so the helper instance used depends on that provider's
    // scope.
    return branchApiInstance(branchIntegrationHelperProvider.get());
  }

  public static IntegrationModule_Companion_BranchApiInstanceFactory create(
      Provider<BranchIntegrationHelperInterface> branchIntegrationHelperProvider) {
    return new IntegrationModule_Companion_BranchApiInstanceFactory(branchIntegrationHelperProvider);
  }

  public static Branch branchApiInstance(
      BranchIntegrationHelperInterface branchIntegrationHelper) {
    // The module's result is returned as it is, with no checkNotNullFromProvides, so a null Branch
    // from the module reaches the caller unchanged.
    return IntegrationModule.Companion.branchApiInstance(branchIntegrationHelper);
  }
}
