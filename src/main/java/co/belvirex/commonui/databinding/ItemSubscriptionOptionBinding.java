/*
 * Binds the subscription-option row, a ConstraintLayout root holding frequency and price labels
 * and a SubscriptionView. bind resolves frequencyText, price and subscriptionView in turn. The
 * first absent one jumps to the error path, which throws NullPointerException with that view's
 * resource name. The inflate overloads inflate the layout, optionally attach it to parent, and
 * delegate to bind.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;
import co.belvirex.commonui.customviews.SubscriptionView;

public final class ItemSubscriptionOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView frequencyText;

  @NonNull
  public final TextView price;

  @NonNull
  public final SubscriptionView subscriptionView;

  private ItemSubscriptionOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView frequencyText, @NonNull TextView price,
      @NonNull SubscriptionView subscriptionView) {
    this.rootView = rootView;
    this.frequencyText = frequencyText;
    this.price = price;
    this.subscriptionView = subscriptionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscription_option, parent, false);
    // This relies on parent being non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frequencyText;
      TextView frequencyText = ViewBindings.findChildViewById(rootView, id);
      if (frequencyText == null) {
        break missingId;
      }

      // findChildViewById is generic, so assigning its result to a typed local casts it. A view
      // with this id but of another type throws ClassCastException rather than breaking to the
      // error path.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.subscriptionView;
      // Same rule as above: the view found under subscriptionView must be a SubscriptionView, or
      // the assignment throws ClassCastException.
      SubscriptionView subscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionView == null) {
        break missingId;
      }

      return new ItemSubscriptionOptionBinding((ConstraintLayout) rootView, frequencyText, price,
          subscriptionView);
    }
    // id still holds the id of the failed lookup, which getResourceName turns into
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
