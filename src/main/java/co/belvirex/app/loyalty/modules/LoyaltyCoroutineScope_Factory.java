/*
 * Creates LoyaltyCoroutineScope instances from a CoroutineContext supplied by a provider, through
 * the same create, get and newInstance pattern as the other factories.
 */
package co.belvirex.app.loyalty.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class LoyaltyCoroutineScope_Factory implements Factory<LoyaltyCoroutineScope> {
  private final Provider<CoroutineContext> ioContextProvider;

  public LoyaltyCoroutineScope_Factory(Provider<CoroutineContext> ioContextProvider) {
    this.ioContextProvider = ioContextProvider;
  }

  @Override
  public LoyaltyCoroutineScope get() {
    // Each call constructs a distinct scope around the context the provider returns at that
    // moment; this class never reuses a scope.
    return newInstance(ioContextProvider.get());
  }

  public static LoyaltyCoroutineScope_Factory create(Provider<CoroutineContext> ioContextProvider) {
    return new LoyaltyCoroutineScope_Factory(ioContextProvider);
  }

  public static LoyaltyCoroutineScope newInstance(CoroutineContext ioContext) {
    return new LoyaltyCoroutineScope(ioContext);
  }
}
