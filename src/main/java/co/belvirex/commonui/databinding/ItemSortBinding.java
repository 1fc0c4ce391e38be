/*
 * Binds the sort-option row, a ConstraintLayout root with a divider, a selection marker and a
 * title label. bind looks up divider, selectedMarker and title in that order. It returns the
 * binding when all three exist and otherwise throws NullPointerException naming the first missing
 * id. The inflate overloads inflate the layout, attach it on request, and then call bind.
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

public final class ItemSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get View methods such as setVisibility without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View selectedMarker;

  @NonNull
  public final TextView title;

  private ItemSortBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View selectedMarker, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.selectedMarker = selectedMarker;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only, and attachment is handled by the following branch.
    View root = inflater.inflate(R.layout.item_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order sets which id is reported. For example, with divider present but selectedMarker
      // and title absent, the message names selectedMarker.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.selectedMarker;
      View selectedMarker = ViewBindings.findChildViewById(rootView, id);
      if (selectedMarker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, after all
      // lookups have passed.
      return new ItemSortBinding((ConstraintLayout) rootView, divider, selectedMarker, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
