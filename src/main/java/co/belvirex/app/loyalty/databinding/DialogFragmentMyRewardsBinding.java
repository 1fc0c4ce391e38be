/*
 * Gives typed access to the views of the dialog_fragment_my_rewards layout, whose root is a
 * FrameLayout. inflate builds the view tree and defers to bind, and bind can also be called on an
 * existing root. bind looks up twelve child views one after another, each required, and stops at
 * the first absent one with a NullPointerException that names it. The thirteenth public field,
 * editName, needs no lookup because it is the root itself. All fields are final, so a binding is a
 * fixed snapshot of one inflated tree.
 */
package co.belvirex.app.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.loyalty.R;
import co.belvirex.app.utils.customviews.CardImageView;
import co.belvirex.app.utils.customviews.ThemedBoundedButton;

public final class DialogFragmentMyRewardsBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; the same object is also exposed as
   * editName.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout appliedDiscountBannerLayout;

  @NonNull
  public final TextView appliedRewardTextView;

  @NonNull
  public final ThemedBoundedButton applyRewardButton;

  @NonNull
  public final CardImageView cardImageView;

  @NonNull
  public final ScrollView contentLayout;

  /**
   * Not a child view: bind fills it with the root FrameLayout, so it and getRoot refer to one
   * object and changes to either affect the whole dialog layout.
   */
  @NonNull
  public final FrameLayout editName;

  @NonNull
  public final TextView emptyStateView;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView purchasableRewardsRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout unclaimedRewardsLayout;

  @NonNull
  public final RecyclerView unclaimedRewardsRecyclerView;

  @NonNull
  public final TextView yourBalanceTextView;

  private DialogFragmentMyRewardsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout appliedDiscountBannerLayout, @NonNull TextView appliedRewardTextView,
      @NonNull ThemedBoundedButton applyRewardButton, @NonNull CardImageView cardImageView,
      @NonNull ScrollView contentLayout, @NonNull FrameLayout editName,
      @NonNull TextView emptyStateView, @NonNull ProgressBar progressIndicator,
      @NonNull RecyclerView purchasableRewardsRecyclerView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout unclaimedRewardsLayout,
      @NonNull RecyclerView unclaimedRewardsRecyclerView, @NonNull TextView yourBalanceTextView) {
    this.rootView = rootView;
    this.appliedDiscountBannerLayout = appliedDiscountBannerLayout;
    this.appliedRewardTextView = appliedRewardTextView;
    this.applyRewardButton = applyRewardButton;
    this.cardImageView = cardImageView;
    this.contentLayout = contentLayout;
    this.editName = editName;
    this.emptyStateView = emptyStateView;
    this.progressIndicator = progressIndicator;
    this.purchasableRewardsRecyclerView = purchasableRewardsRecyclerView;
    this.toolbar = toolbar;
    this.unclaimedRewardsLayout = unclaimedRewardsLayout;
    this.unclaimedRewardsRecyclerView = unclaimedRewardsRecyclerView;
    this.yourBalanceTextView = yourBalanceTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false regardless of the argument; the parent, when given, only
    // shapes the root's layout parameters, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_fragment_my_rewards, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMyRewardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Setting id before each lookup keeps the id of the failed view available after the break;
      // if contentLayout is missing, the first four lookups succeed and the error names
      // R.id.contentLayout.
      id = R.id.appliedDiscountBannerLayout;
      FrameLayout appliedDiscountBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (appliedDiscountBannerLayout == null) {
        break missingId;
      }

      id = R.id.appliedRewardTextView;
      TextView appliedRewardTextView = ViewBindings.findChildViewById(rootView, id);
      if (appliedRewardTextView == null) {
        break missingId;
      }

      id = R.id.applyRewardButton;
      ThemedBoundedButton applyRewardButton = ViewBindings.findChildViewById(rootView, id);
      if (applyRewardButton == null) {
        break missingId;
      }

      id = R.id.cardImageView;
      CardImageView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast of the root happens here, before the remaining lookups, so a root that is not a
      // FrameLayout fails with ClassCastException even if later child views would be missing.
      FrameLayout editName = (FrameLayout) rootView;

      id = R.id.emptyStateView;
      TextView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.purchasableRewardsRecyclerView;
      RecyclerView purchasableRewardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (purchasableRewardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unclaimedRewardsLayout;
      LinearLayout unclaimedRewardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (unclaimedRewardsLayout == null) {
        break missingId;
      }

      id = R.id.unclaimedRewardsRecyclerView;
      RecyclerView unclaimedRewardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (unclaimedRewardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.yourBalanceTextView;
      TextView yourBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (yourBalanceTextView == null) {
        break missingId;
      }

      // Only reached when all twelve lookups found a view, which is what makes every field
      // non-null.
      return new DialogFragmentMyRewardsBinding((FrameLayout) rootView,
          appliedDiscountBannerLayout, appliedRewardTextView, applyRewardButton, cardImageView,
          contentLayout, editName, emptyStateView, progressIndicator, purchasableRewardsRecyclerView,
          toolbar, unclaimedRewardsLayout, unclaimedRewardsRecyclerView, yourBalanceTextView);
    }
    // Reached only by a break; id is the first missing view's id, turned into a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
