/*
 * Typed view holder for the checkout layout. Either inflate call builds the layout and passes the
 * root to bind. bind looks up the toolbar, the recycler view, the submit card and the submit
 * button below the root by id, in that order, and fails on the first one it cannot find.
 */
package co.belvirex.app.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.checkout.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView checkoutRecyclerView;

  @NonNull
  public final MaterialCardView submitOrderCardView;

  @NonNull
  public final MaterialButton submitOrder;

  /**
   * Private, so bind is the only way to build one; bind checks every view for null first, so each
   * public field is non-null on any instance.
   */
  private ActivityCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull RecyclerView checkoutRecyclerView,
      @NonNull MaterialCardView submitOrderCardView,
      @NonNull MaterialButton submitOrder) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.checkoutRecyclerView = checkoutRecyclerView;
    this.submitOrderCardView = submitOrderCardView;
    this.submitOrder = submitOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can apply its layout params; attaching happens
    // separately below. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the first missing
    // view. For example, if only the recycler view is absent, the message ends with its full
    // resource name in package:id/checkoutRecyclerView form. A view that exists under an id but
    // has another type throws ClassCastException at its assignment instead.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.checkoutRecyclerView;
      RecyclerView checkoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRecyclerView == null) {
        break missingId;
      }

      id = R.id.submitOrderCardView;
      MaterialCardView submitOrderCardView = ViewBindings.findChildViewById(rootView, id);
      if (submitOrderCardView == null) {
        break missingId;
      }

      id = R.id.submitOrder;
      MaterialButton submitOrder = ViewBindings.findChildViewById(rootView, id);
      if (submitOrder == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCheckoutBinding((LinearLayout) rootView, toolbar, checkoutRecyclerView, submitOrderCardView, submitOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
