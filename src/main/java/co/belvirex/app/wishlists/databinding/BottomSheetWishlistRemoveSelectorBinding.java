/*
 * Wraps the views of the bottom_sheet_wishlist_remove_selector layout: a ConstraintLayout root,
 * also exposed as wishlistSelectorBottomSheetDialog, plus a close icon, a RecyclerView, a
 * separator, a title and a subtitle. Both inflate overloads funnel into bind. bind finds each
 * child by ID and fails fast with a NullPointerException naming the first view that is absent.
 * Only after every lookup succeeds does it call the private constructor, so every public field of
 * a built instance refers to a real view.
 */
package co.belvirex.app.wishlists.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.wishlists.R;

public final class BottomSheetWishlistRemoveSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout wishlistSelectorBottomSheetDialog;

  @NonNull
  public final ImageView wsdClose;

  @NonNull
  public final RecyclerView wsdRecyclerView;

  /**
   * Typed as plain View, so any widget carrying the wsdSeparator ID satisfies the lookup.
   */
  @NonNull
  public final View wsdSeparator;

  @NonNull
  public final TextView wsdSubTitle;

  @NonNull
  public final TextView wsdTitle;

  private BottomSheetWishlistRemoveSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout wishlistSelectorBottomSheetDialog, @NonNull ImageView wsdClose,
      @NonNull RecyclerView wsdRecyclerView, @NonNull View wsdSeparator,
      @NonNull TextView wsdSubTitle, @NonNull TextView wsdTitle) {
    this.rootView = rootView;
    this.wishlistSelectorBottomSheetDialog = wishlistSelectorBottomSheetDialog;
    this.wsdClose = wsdClose;
    this.wsdRecyclerView = wsdRecyclerView;
    this.wsdSeparator = wsdSeparator;
    this.wsdSubTitle = wsdSubTitle;
    this.wsdTitle = wsdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetWishlistRemoveSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetWishlistRemoveSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and parent only provides layout parameters. Attaching
    // happens in the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_wishlist_remove_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetWishlistRemoveSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast before any lookup. A layout whose root is not a ConstraintLayout
      // therefore fails here with a ClassCastException instead of the missing-view message.
      ConstraintLayout wishlistSelectorBottomSheetDialog = (ConstraintLayout) rootView;

      id = R.id.wsdClose;
      ImageView wsdClose = ViewBindings.findChildViewById(rootView, id);
      if (wsdClose == null) {
        break missingId;
      }

      id = R.id.wsdRecyclerView;
      RecyclerView wsdRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wsdRecyclerView == null) {
        break missingId;
      }

      id = R.id.wsdSeparator;
      View wsdSeparator = ViewBindings.findChildViewById(rootView, id);
      if (wsdSeparator == null) {
        break missingId;
      }

      id = R.id.wsdSubTitle;
      TextView wsdSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (wsdSubTitle == null) {
        break missingId;
      }

      // This is the same set of IDs that BottomSheetWishlistSelectorBinding requires, plus
      // wsdSubTitle. A layout without that TextView makes this bind throw.
      id = R.id.wsdTitle;
      TextView wsdTitle = ViewBindings.findChildViewById(rootView, id);
      if (wsdTitle == null) {
        break missingId;
      }

      return new BottomSheetWishlistRemoveSelectorBinding((ConstraintLayout) rootView,
          wishlistSelectorBottomSheetDialog, wsdClose, wsdRecyclerView, wsdSeparator, wsdSubTitle,
          wsdTitle);
    }
    // This line is reached only through a break, so id is always the ID of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
