/*
 * Supplies BranchTidExtractionHandler instances from a context provider and a
 * BranchIntegrationHelper provider. get() resolves both and passes them to newInstance, which
 * calls the handler's constructor.
 */
package co.belvirex.app.utils.branch;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BranchTidExtractionHandler_Factory implements Factory<BranchTidExtractionHandler> {
  private final Provider<Context> contextProvider;

  // Resolved on each get(), so a handler shares its helper with other objects only if this
  // provider returns a shared instance.
  private final Provider<BranchIntegrationHelper> branchIntegrationHelperProvider;

  public BranchTidExtractionHandler_Factory(Provider<Context> contextProvider,
      Provider<BranchIntegrationHelper> branchIntegrationHelperProvider) {
    this.contextProvider = contextProvider;
    this.branchIntegrationHelperProvider = branchIntegrationHelperProvider;
  }

  @Override
  public BranchTidExtractionHandler get() {
    // The context is resolved before the helper; each call yields a new handler.
    return newInstance(contextProvider.get(), branchIntegrationHelperProvider.get());
  }

  public static BranchTidExtractionHandler_Factory create(Provider<Context> contextProvider,
      Provider<BranchIntegrationHelper> branchIntegrationHelperProvider) {
    return new BranchTidExtractionHandler_Factory(contextProvider, branchIntegrationHelperProvider);
  }

  // Builds a handler from already-resolved values, in the constructor's argument order.
  public static BranchTidExtractionHandler newInstance(Context context,
      BranchIntegrationHelper branchIntegrationHelper) {
    return new BranchTidExtractionHandler(context, branchIntegrationHelper);
  }
}
