/*
 * Holds typed references into the search bar layout: a FrameLayout root with a row of search,
 * barcode, photo and clear icons and a FixedKeyboardEditText. inflate builds the layout and hands
 * it to bind, which looks up the six children in a fixed order. bind then returns a holder with
 * every reference filled, or throws naming the first child it could not find. The fields are final
 * and set once, so a holder stays tied to the view tree it was built from.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;
import co.belvirex.commonui.customviews.FixedKeyboardEditText;

public final class ViewSearchBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView barcodeIcon;

  @NonNull
  public final ImageView clearSearchIcon;

  @NonNull
  public final FixedKeyboardEditText fixedKeyboardEditText;

  @NonNull
  public final ImageView photoSearchIcon;

  /**
   * Same object as the root returned by getRoot, exposed under the layout's own name.
   */
  @NonNull
  public final FrameLayout searchBar;

  @NonNull
  public final LinearLayout searchBarLayout;

  @NonNull
  public final ImageView searchIcon;

  private ViewSearchBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView barcodeIcon,
      @NonNull ImageView clearSearchIcon, @NonNull FixedKeyboardEditText fixedKeyboardEditText,
      @NonNull ImageView photoSearchIcon, @NonNull FrameLayout searchBar,
      @NonNull LinearLayout searchBarLayout, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.barcodeIcon = barcodeIcon;
    this.clearSearchIcon = clearSearchIcon;
    this.fixedKeyboardEditText = fixedKeyboardEditText;
    this.photoSearchIcon = photoSearchIcon;
    this.searchBar = searchBar;
    this.searchBarLayout = searchBarLayout;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; when attachToParent is true, the
    // explicit addView below attaches the root once.
    View root = inflater.inflate(R.layout.view_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.barcode_icon;
      // Lookup order matters for error reporting: if several children are missing, the one checked
      // first, here the barcode icon, is the one named.
      ImageView barcodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (barcodeIcon == null) {
        break missingId;
      }

      id = R.id.clear_search_icon;
      ImageView clearSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchIcon == null) {
        break missingId;
      }

      id = R.id.fixedKeyboardEditText;
      FixedKeyboardEditText fixedKeyboardEditText = ViewBindings.findChildViewById(rootView, id);
      if (fixedKeyboardEditText == null) {
        break missingId;
      }

      id = R.id.photo_search_icon;
      ImageView photoSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoSearchIcon == null) {
        break missingId;
      }

      // The root itself fills searchBar without a lookup, and id is left unchanged, so a later
      // missing child is still reported by its own id.
      FrameLayout searchBar = (FrameLayout) rootView;

      id = R.id.searchBarLayout;
      LinearLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      return new ViewSearchBarBinding((FrameLayout) rootView, barcodeIcon, clearSearchIcon,
          fixedKeyboardEditText, photoSearchIcon, searchBar, searchBarLayout, searchIcon);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
