/*
 * Binds a themed search bar built on a ConstraintLayout, which adds an inner searchInset container
 * and a bottom divider and uses a plain EditText instead of the fixed-keyboard field. inflate
 * creates the tree and passes it to bind. bind resolves seven children in order and returns a
 * holder with all of them, or throws naming the first missing id. Callers reach the root two ways,
 * through getRoot and through the searchBarTheme field.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

public final class ViewSearchBarThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView barcodeIcon;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView clearSearchIcon;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView photoSearchIcon;

  /**
   * Refers to the same ConstraintLayout as rootView; no separate child carries this name.
   */
  @NonNull
  public final ConstraintLayout searchBarTheme;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ConstraintLayout searchInset;

  private ViewSearchBarThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView barcodeIcon, @NonNull View bottomDivider,
      @NonNull ImageView clearSearchIcon, @NonNull EditText editText,
      @NonNull ImageView photoSearchIcon, @NonNull ConstraintLayout searchBarTheme,
      @NonNull ImageView searchIcon, @NonNull ConstraintLayout searchInset) {
    this.rootView = rootView;
    this.barcodeIcon = barcodeIcon;
    this.bottomDivider = bottomDivider;
    this.clearSearchIcon = clearSearchIcon;
    this.editText = editText;
    this.photoSearchIcon = photoSearchIcon;
    this.searchBarTheme = searchBarTheme;
    this.searchIcon = searchIcon;
    this.searchInset = searchInset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBarThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBarThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is left to the addView
    // call below, so it happens only when requested.
    View root = inflater.inflate(R.layout.view_search_bar_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBarThemeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.barcode_icon;
      ImageView barcodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (barcodeIcon == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // This layout uses the id clearSearchIcon, unlike the clear_search_icon of the plain search
      // bar, while barcode_icon and photo_search_icon are shared between the two.
      id = R.id.clearSearchIcon;
      ImageView clearSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchIcon == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.photo_search_icon;
      ImageView photoSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoSearchIcon == null) {
        break missingId;
      }

      // Taken straight from the root rather than searched for, since findChildViewById looks only
      // below the root; a root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      ConstraintLayout searchBarTheme = (ConstraintLayout) rootView;

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchInset;
      ConstraintLayout searchInset = ViewBindings.findChildViewById(rootView, id);
      if (searchInset == null) {
        break missingId;
      }

      return new ViewSearchBarThemeBinding((ConstraintLayout) rootView, barcodeIcon, bottomDivider,
          clearSearchIcon, editText, photoSearchIcon, searchBarTheme, searchIcon, searchInset);
    }
    // id holds the lookup that failed, for example searchInset when every other child was found,
    // and getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
