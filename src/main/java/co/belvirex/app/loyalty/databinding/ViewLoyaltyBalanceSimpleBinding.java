/*
 * Gives typed access to the view_loyalty_balance_simple layout, which nests a view_loyalty_balance
 * section plus a tier text view. bind first finds the nested section's root and binds it with
 * ViewLoyaltyBalanceBinding.bind, then finds the tier view. A failure at either level ends in a
 * NullPointerException naming a missing view. inflate creates the tree and delegates to bind.
 */
package co.belvirex.app.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.loyalty.R;

public final class ViewLoyaltyBalanceSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included balance section, exposing its own child views rather than a
   * plain view.
   */
  @NonNull
  public final ViewLoyaltyBalanceBinding balanceView;

  @NonNull
  public final TextView tierTextView;

  private ViewLoyaltyBalanceSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLoyaltyBalanceBinding balanceView, @NonNull TextView tierTextView) {
    this.rootView = rootView;
    this.balanceView = balanceView;
    this.tierTextView = tierTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoyaltyBalanceSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoyaltyBalanceSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loyalty_balance_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoyaltyBalanceSimpleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Found as a plain View because its children are resolved by the nested bind call, not here.
      id = R.id.balanceView;
      View balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }
      // The nested bind runs before the tier lookup and throws its own NullPointerException if a
      // child of the section is missing, so that error names a view inside the section rather than
      // one of this layout.
      ViewLoyaltyBalanceBinding balanceViewBinding = ViewLoyaltyBalanceBinding.bind(balanceView);

      id = R.id.tierTextView;
      TextView tierTextView = ViewBindings.findChildViewById(rootView, id);
      if (tierTextView == null) {
        break missingId;
      }

      return new ViewLoyaltyBalanceSimpleBinding((ConstraintLayout) rootView, balanceViewBinding,
          tierTextView);
    }
    // Only reached by a break here; errors from the nested bind propagate directly without passing
    // through this step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
