/*
 * Builds CoreComponent instances, either through create or through a builder whose module setters
 * reject null but store nothing.
 */
package co.belvirex.core.di;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerCoreComponent {
  private DaggerCoreComponent() {
  }

  public static CoreComponent.Builder builder() {
    return new Builder();
  }

  public static CoreComponent create() {
    return new Builder().build();
  }

  /**
   * Carries no bindings; its only field points back at itself.
   */
  private static final class CoreComponentImpl implements CoreComponent {
    private final CoreComponentImpl coreComponentImpl = this;
  }

  private static final class Builder implements CoreComponent.Builder {
    @Override
    @Deprecated
    @SuppressWarnings("unused")
    public Builder coreModule(CoreModule coreModule) {
      // A null module throws here; a non-null one is discarded, so supplying modules does not
      // change what build returns.
      Preconditions.checkNotNull(coreModule);
      return this;
    }

    @Override
    @Deprecated
    @SuppressWarnings("unused")
    public Builder contextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    @Override
    public CoreComponent build() {
      return new CoreComponentImpl();
    }
  }
}
