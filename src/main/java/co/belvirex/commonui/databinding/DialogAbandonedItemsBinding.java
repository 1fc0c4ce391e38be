/*
 * Holds typed references to the views of the dialog_abandoned_items layout: the root card, an app
 * logo, a close icon, an item count, a primary button, a products list and a title. inflate()
 * creates the layout and passes its root to bind(), which requires every child ID to be present
 * before constructing the binding. The first missing view stops the lookups and produces an
 * exception naming its resource. The card view needs no lookup because it is the root itself, so
 * rootView and abandonedDialogCardView end up holding the same object.
 */
package co.belvirex.commonui.databinding;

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

import co.belvirex.commonui.R;

import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the {@code dialog_abandoned_items} layout.
 *
 * <p>This class provides references to all views in the layout, as well as
 * a method to inflate the layout.
*/
public final class DialogAbandonedItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; any change made through either field affects the one root layout.
   */
  @NonNull
  public final ConstraintLayout abandonedDialogCardView;

  @NonNull
  public final ImageView appLogoImageView;

  @NonNull
  public final ImageView closeDialogView;

  @NonNull
  public final TextView itemsCountTextView;

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * Whoever uses this binding must attach an adapter and layout manager before the list shows
   * items.
   */
  @NonNull
  public final RecyclerView productsRecyclerView;

  @NonNull
  public final TextView titleTextView;

  private DialogAbandonedItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout abandonedDialogCardView, @NonNull ImageView appLogoImageView,
      @NonNull ImageView closeDialogView, @NonNull TextView itemsCountTextView,
      @NonNull MaterialButton primaryButton, @NonNull RecyclerView productsRecyclerView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.abandonedDialogCardView = abandonedDialogCardView;
    this.appLogoImageView = appLogoImageView;
    this.closeDialogView = closeDialogView;
    this.itemsCountTextView = itemsCountTextView;
    this.primaryButton = primaryButton;
    this.productsRecyclerView = productsRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAbandonedItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAbandonedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root rather than the parent; the
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_abandoned_items, parent, false);
    // A null parent with attachToParent true fails on addView, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAbandonedItemsBinding bind(@NonNull View rootView) {
    int id;
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException rather than the missing-view exception.
    missingId: {
      // The root layout itself is the dialog card view
      ConstraintLayout abandonedDialogCardView = (ConstraintLayout) rootView;

      // Lookups start with appLogoImageView and go on to titleTextView; id is set before each
      // lookup so that a break leaves it on the missing view.
      id = R.id.appLogoImageView;
      ImageView appLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (appLogoImageView == null) {
        break missingId;
      }

      id = R.id.closeDialogView;
      ImageView closeDialogView = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogView == null) {
        break missingId;
      }

      id = R.id.itemsCountTextView;
      TextView itemsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemsCountTextView == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.productsRecyclerView;
      RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both fields receive the same
      // reference.
      return new DialogAbandonedItemsBinding((ConstraintLayout) rootView,
          abandonedDialogCardView, appLogoImageView, closeDialogView, itemsCountTextView,
          primaryButton, productsRecyclerView, titleTextView);
    }
    // Builds the exception text from the resource name of the first missing ID, such as one ending
    // in id/primaryButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
