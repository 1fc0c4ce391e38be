/*
 * Binds the menu_dashboard_drawer layout, a ConstraintLayout root holding a background image and a
 * RecyclerView. bind finds the image, takes the root itself as menuDashboardParent, then finds the
 * RecyclerView, throwing with the ID of the first missing child; inflate builds the tree and
 * delegates to bind.
 */
package co.belvirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.R;

public final class MenuDashboardDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuBackground;

  /**
   * Refers to the root view rather than to a separate child, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout menuDashboardParent;

  @NonNull
  public final RecyclerView menuRecyclerView;

  private MenuDashboardDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView menuBackground, @NonNull ConstraintLayout menuDashboardParent,
      @NonNull RecyclerView menuRecyclerView) {
    this.rootView = rootView;
    this.menuBackground = menuBackground;
    this.menuDashboardParent = menuDashboardParent;
    this.menuRecyclerView = menuRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDashboardDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDashboardDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the root joins parent only through addView when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_dashboard_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDashboardDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menuBackground;
      ImageView menuBackground = ViewBindings.findChildViewById(rootView, id);
      if (menuBackground == null) {
        break missingId;
      }

      // Cast instead of looked up because the root is this view; the cast runs after
      // menuBackground is found, so a wrong root type throws ClassCastException only at that
      // point.
      ConstraintLayout menuDashboardParent = (ConstraintLayout) rootView;

      id = R.id.menuRecyclerView;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      return new MenuDashboardDrawerBinding((ConstraintLayout) rootView, menuBackground,
          menuDashboardParent, menuRecyclerView);
    }
    // id still holds whichever lookup failed, menuBackground or menuRecyclerView, and
    // getResourceName turns it into package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
