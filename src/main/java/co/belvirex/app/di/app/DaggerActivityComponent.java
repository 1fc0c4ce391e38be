/*
 * Assembles an ActivityComponent in a set order: builder() returns a Builder, the caller sets both
 * the activity module and the result-flow factory, and build checks that both were set before
 * constructing ActivityComponentImpl. The component holds those two values as its only state.
 * getActivity goes back to the module on every call, while getActivityResultFlow returns the
 * stored function.
 */
package co.belvirex.app.di.app;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

public final class DaggerActivityComponent {
  private DaggerActivityComponent() {
  }

  public static ActivityComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ActivityComponent.Builder {
    private ActivityModule activityModule;

    private Function1<Intent, Flow<ActivityResult>> activityResultFlowFactory;

    @Override
    public Builder activityResultFlowFactory(
        Function1<Intent, Flow<ActivityResult>> activityResultFlowFactory) {
      // A null argument throws at once, and calling the setter again overwrites the earlier value.
      this.activityResultFlowFactory = Preconditions.checkNotNull(activityResultFlowFactory);
      return this;
    }

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // These checks throw IllegalStateException when a setter was never called, so build fails
      // instead of producing a component with a null dependency.
      Preconditions.checkBuilderRequirement(activityResultFlowFactory, Function1.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new ActivityComponentImpl(activityModule, activityResultFlowFactory);
    }
  }

  private static final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    private final ActivityComponentImpl activityComponentImpl = this;

    private final Function1<Intent, Flow<ActivityResult>> activityResultFlowFactory;

    private ActivityComponentImpl(ActivityModule activityModuleParam,
        Function1<Intent, Flow<ActivityResult>> activityResultFlowFactoryParam) {
      this.activityModule = activityModuleParam;
      this.activityResultFlowFactory = activityResultFlowFactoryParam;

    }

    @Override
    public AppCompatActivity getActivity() {
      // Asks the module again on every call, so nothing is cached in the component.
      return ActivityModule_ProvideActivityFactory.provideActivity(activityModule);
    }

    @Override
    public Function1<Intent, Flow<ActivityResult>> getActivityResultFlow() {
      // Returns the exact function handed to the builder, unwrapped.
      return activityResultFlowFactory;
    }
  }
}
