/*
 * Dagger factory that builds a BranchAnalyticsManager from a Branch provider and a Context
 * provider. get() fetches the Context at once but passes Branch as a lazy handle, so the Branch
 * instance is only obtained when the manager first asks for it and is then reused.
 */
package co.belvirex.app.analytics.managers;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.branch.referral.Branch;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BranchAnalyticsManager_Factory implements Factory<BranchAnalyticsManager> {
  private final Provider<Branch> branchApiProvider;

  private final Provider<Context> contextProvider;

  public BranchAnalyticsManager_Factory(Provider<Branch> branchApiProvider,
      Provider<Context> contextProvider) {
    this.branchApiProvider = branchApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BranchAnalyticsManager get() {
    // Each get() wraps the provider in a new DoubleCheck.lazy, so every manager resolves Branch at
    // most once on its own.
    return newInstance(DoubleCheck.lazy(branchApiProvider), contextProvider.get());
  }

  public static BranchAnalyticsManager_Factory create(Provider<Branch> branchApiProvider,
      Provider<Context> contextProvider) {
    return new BranchAnalyticsManager_Factory(branchApiProvider, contextProvider);
  }

  public static BranchAnalyticsManager newInstance(dagger.Lazy<Branch> branchApi, Context context) {
    return new BranchAnalyticsManager(branchApi, context);
  }
}
