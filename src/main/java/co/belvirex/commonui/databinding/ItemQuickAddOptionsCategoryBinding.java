/*
 * Binds the quick-add options category layout, whose LinearLayout root also serves as the
 * container field. bind checks for dividerView, recyclerView and titleLabel in that order. If one
 * is missing, it throws NullPointerException naming the first absent id. The inflate overloads
 * inflate the layout, attach it if asked, and delegate to bind.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

public final class ItemQuickAddOptionsCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the private rootView, since bind fills both from one cast. It is
   * the root itself, not a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleLabel;

  private ItemQuickAddOptionsCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull View dividerView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.container = container;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickAddOptionsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickAddOptionsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching happens in the next step, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_quick_add_options_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickAddOptionsCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException even when every child exists. No null check follows because this is
      // rootView itself.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new ItemQuickAddOptionsCategoryBinding((LinearLayout) rootView, container, dividerView,
          recyclerView, titleLabel);
    }
    // id still holds the lookup that failed. For example, it names recyclerView when dividerView
    // was found but recyclerView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
