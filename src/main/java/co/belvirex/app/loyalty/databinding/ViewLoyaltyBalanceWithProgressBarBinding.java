/*
 * Gives typed access to the children of the loyalty balance layout with a progress bar, so callers
 * avoid repeated id lookups. Both inflate overloads inflate the layout and pass its root to bind;
 * bind can also be called directly on a view that is already inflated. bind looks up each required
 * child by id and then builds the binding, or throws an exception that names the first id it could
 * not find. The balanceView child is wrapped in its own ViewLoyaltyBalanceBinding, so its children
 * are reached through that nested binding.
 */
package co.belvirex.app.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.loyalty.R;

public final class ViewLoyaltyBalanceWithProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view: it wraps the child found under R.id.balanceView and
   * exposes that child's own views.
   */
  @NonNull
  public final ViewLoyaltyBalanceBinding balanceView;

  @NonNull
  public final TextView maxProgressTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final TextView tierLevelTextView;

  @NonNull
  public final TextView tierNameTextView;

  private ViewLoyaltyBalanceWithProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLoyaltyBalanceBinding balanceView, @NonNull TextView maxProgressTextView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout progressLayout,
      @NonNull TextView progressTextView, @NonNull TextView tierLevelTextView,
      @NonNull TextView tierNameTextView) {
    this.rootView = rootView;
    this.balanceView = balanceView;
    this.maxProgressTextView = maxProgressTextView;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressTextView = progressTextView;
    this.tierLevelTextView = tierLevelTextView;
    this.tierNameTextView = tierNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false, so the root is not added to any container and
   * gets no layout params from a parent.
   */
  @NonNull
  public static ViewLoyaltyBalanceWithProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoyaltyBalanceWithProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, so the root still picks
    // up layout params from parent and addView below does the one attach. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_loyalty_balance_with_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoyaltyBalanceWithProgressBarBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it still names the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this labeled block to the exception below; reaching the return
    // means all seven children were found.
    missingId: {
      id = R.id.balanceView;
      View balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }
      // The nested bind can throw on its own if a view required inside the balance layout is
      // absent.
      ViewLoyaltyBalanceBinding binding_balanceView = ViewLoyaltyBalanceBinding.bind(balanceView);

      id = R.id.maxProgressTextView;
      TextView maxProgressTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxProgressTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.tierLevelTextView;
      TextView tierLevelTextView = ViewBindings.findChildViewById(rootView, id);
      if (tierLevelTextView == null) {
        break missingId;
      }

      id = R.id.tierNameTextView;
      TextView tierNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (tierNameTextView == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewLoyaltyBalanceWithProgressBarBinding((ConstraintLayout) rootView, binding_balanceView,
          maxProgressTextView, progressBar, progressLayout, progressTextView, tierLevelTextView,
          tierNameTextView);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, so the message names
    // the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
