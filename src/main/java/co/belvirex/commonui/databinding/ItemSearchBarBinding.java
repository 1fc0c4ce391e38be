/*
 * Binds the search bar item layout, which has a ConstraintLayout root and a single required
 * SearchBarThemeable child. The inflate overloads create the view tree and hand it to bind.
 * Because bind is public, it can also wrap a view inflated elsewhere.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;
import co.belvirex.commonui.customviews.SearchBarThemeable;

public final class ItemSearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchBarThemeable searchBar;

  private ItemSearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchBarThemeable searchBar) {
    this.rootView = rootView;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout are not applied by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, searchBar is the only id the error path can ever report.
      id = R.id.searchBar;
      SearchBarThemeable searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The child has been found by this point, but a root that is not a ConstraintLayout still
      // throws ClassCastException here.
      return new ItemSearchBarBinding((ConstraintLayout) rootView, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
