/*
 * Gives typed access to the views of the activity_my_rewards layout so callers do not repeat id
 * lookups. A binding comes either from inflate, which inflates the layout and passes its root to
 * bind, or from bind called on a root that is already inflated. bind resolves six required child
 * views in a fixed order and throws a NullPointerException naming the first one that is absent.
 * Every public field of a returned binding is therefore non-null, and each is final and set once
 * in the private constructor.
 */
package co.belvirex.app.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.loyalty.R;
import co.belvirex.app.loyalty.utils.customviews.ShareWithFriendsView;
import co.belvirex.app.loyalty.utils.customviews.WaysToEarnExtraView;

public final class ActivityMyRewardsBinding implements ViewBinding {
  /**
   * Top view of the layout, handed back by getRoot; bind casts the received root to
   * ConstraintLayout only after all six lookups succeed, so a root of another type fails there
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView balanceSectionContainer;

  @NonNull
  public final TextView settingUpTextView;

  @NonNull
  public final ShareWithFriendsView shareWithFriendsView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WaysToEarnExtraView waysToEarnExtraView;

  private ActivityMyRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView balanceSectionContainer, @NonNull TextView settingUpTextView,
      @NonNull ShareWithFriendsView shareWithFriendsView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
      @NonNull WaysToEarnExtraView waysToEarnExtraView) {
    this.rootView = rootView;
    this.balanceSectionContainer = balanceSectionContainer;
    this.settingUpTextView = settingUpTextView;
    this.shareWithFriendsView = shareWithFriendsView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.waysToEarnExtraView = waysToEarnExtraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters for
    // the new root; attaching is done by the explicit addView below when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_my_rewards, parent, false);
    // Attaching needs a real parent: passing true with a null parent reaches addView on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRewardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step stores its id before searching, so when a lookup returns null and the labeled
      // block is left, id still holds that view's id; for example, if only toolbar is absent, the
      // first four lookups pass and the exception names the resource of R.id.toolbar.
      id = R.id.balanceSectionContainer;
      CardView balanceSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceSectionContainer == null) {
        break missingId;
      }

      id = R.id.settingUpTextView;
      TextView settingUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingUpTextView == null) {
        break missingId;
      }

      id = R.id.shareWithFriendsView;
      ShareWithFriendsView shareWithFriendsView = ViewBindings.findChildViewById(rootView, id);
      if (shareWithFriendsView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.waysToEarnExtraView;
      WaysToEarnExtraView waysToEarnExtraView = ViewBindings.findChildViewById(rootView, id);
      if (waysToEarnExtraView == null) {
        break missingId;
      }

      return new ActivityMyRewardsBinding((ConstraintLayout) rootView, balanceSectionContainer,
          settingUpTextView, shareWithFriendsView, swipeRefresh, toolbar, waysToEarnExtraView);
    }
    // Reached only through a break; converts the id of the first missing view into its resource
    // name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
