/*
 * Typed view holder for the selected-store item: a card, a title, a pickup label, a store name and
 * an edit icon under a LinearLayout root. inflate builds the layout and passes the root to bind.
 * bind finds the five views by id in order and returns a holder only when all five exist;
 * otherwise it throws naming the first missing id.
 */
package co.belvirex.app.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.checkout.R;

import com.google.android.material.card.MaterialCardView;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemSelectedStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id anywhere below the root, like the text and icon fields after it, so those are
   * reachable directly even if they sit inside this card in the layout.
   */
  @NonNull
  public final MaterialCardView selectedStoreCardView;

  /**
   * Three of the five bound views are TextViews; the holder gives typed access only and sets no
   * text itself.
   */
  @NonNull
  public final TextView shipToStoreTitle;

  @NonNull
  public final TextView pickupLabel;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final ImageView editStore;

  /**
   * Called only by bind after all five lookups succeed, so every public field is non-null on any
   * instance.
   */
  private ItemSelectedStoreBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView selectedStoreCardView,
      @NonNull TextView shipToStoreTitle,
      @NonNull TextView pickupLabel,
      @NonNull TextView storeName,
      @NonNull ImageView editStore) {
    this.rootView = rootView;
    this.selectedStoreCardView = selectedStoreCardView;
    this.shipToStoreTitle = shipToStoreTitle;
    this.pickupLabel = pickupLabel;
    this.storeName = storeName;
    this.editStore = editStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params while inflating; attachment is a separate step.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_selected_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go card, title, label, name, icon. If the card is found but shipToStoreTitle is not,
    // the block exits at the second check and the message names shipToStoreTitle; the last three
    // views are never searched. A view of the wrong class under a right id throws
    // ClassCastException at its assignment.
    missingId: {
      id = R.id.selectedStoreCardView;
      MaterialCardView selectedStoreCardView = ViewBindings.findChildViewById(rootView, id);
      if (selectedStoreCardView == null) {
        break missingId;
      }

      id = R.id.shipToStoreTitle;
      TextView shipToStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (shipToStoreTitle == null) {
        break missingId;
      }

      id = R.id.pickupLabel;
      TextView pickupLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickupLabel == null) {
        break missingId;
      }

      id = R.id.storeName;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.editStore;
      ImageView editStore = ViewBindings.findChildViewById(rootView, id);
      if (editStore == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other top view throws
      // ClassCastException.
      return new ItemSelectedStoreBinding((LinearLayout) rootView, selectedStoreCardView, shipToStoreTitle, pickupLabel, storeName, editStore);
    }
    // Runs only after a break, so id is the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
