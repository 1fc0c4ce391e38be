/*
 * Gives typed access to the views of one item_purchasable_reward row, whose root is a
 * ConstraintLayout. inflate creates the row and passes the root to bind, which can also be used on
 * a row view inflated elsewhere. bind requires three child views, found in a fixed order, and
 * throws a NullPointerException naming the first absent one. The rootLayout field is the row root
 * itself, not a separate child.
 */
package co.belvirex.app.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.loyalty.R;

public final class ItemPurchasableRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView lockImageView;

  @NonNull
  public final TextView rewardNameTextView;

  /**
   * Same object as rootView, taken from the root by a cast rather than found by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ItemPurchasableRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull ImageView lockImageView,
      @NonNull TextView rewardNameTextView, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.lockImageView = lockImageView;
    this.rewardNameTextView = rewardNameTextView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasableRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasableRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, letting the parent only supply layout parameters; the
    // attach request is handled afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_purchasable_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasableRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it identifies the view that was
      // not found; if lockImageView is missing, the message names R.id.lockImageView.
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.lockImageView;
      ImageView lockImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockImageView == null) {
        break missingId;
      }

      id = R.id.rewardNameTextView;
      TextView rewardNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardNameTextView == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if the row root is not a ConstraintLayout, after
      // all three lookups have passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemPurchasableRewardBinding((ConstraintLayout) rootView, descriptionTextView,
          lockImageView, rewardNameTextView, rootLayout);
    }
    // Only reached after a break; maps the missing id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
