/*
 * Binds the product option card layout. Its MaterialCardView root is exposed both through
 * getRoot() and as cardView, and the binding adds the filterTitle text inside it. inflate builds
 * the layout and passes the root to bind. bind looks up only filterTitle by id; if it is missing,
 * bind throws a NullPointerException carrying its resource name.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import co.belvirex.commonui.R;

/** ViewBinding of layout/item_product_option.xml (in the form the ViewBinding generator gives). */
public final class ItemProductOptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView filterTitle;

  private ItemProductOptionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView,
      @NonNull TextView filterTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.filterTitle = filterTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates unattached and then adds the root to the parent itself, so bind always
    // receives the card root; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_product_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filterTitle;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      // cardView is the root itself, so it needs no lookup. Both casts throw ClassCastException if
      // the layout's root is not a MaterialCardView.
      return new ItemProductOptionBinding((MaterialCardView) rootView, (MaterialCardView) rootView, filterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
