/*
 * Holds typed references to the views of the dialog_checkout_queue layout: an app logo, a cart
 * products list, a close icon, a message text, a loading spinner and a title. inflate() creates
 * the layout and hands its root to bind(), which looks up each required child by ID in a fixed
 * order. The binding is built only when all six are found; otherwise bind() throws with the
 * resource name of the first one missing. getRoot() exposes the root as a ConstraintLayout.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

/**
 * A view binding class for the {@code dialog_checkout_queue} layout.
 *
 * <p>This class provides references to all views in the layout, as well as
 * a method to inflate the layout.
*/
public final class DialogCheckoutQueueBinding implements ViewBinding {
  /**
   * The view that was passed to bind(), stored after a cast and returned unchanged by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogoImageView;

  /**
   * Callers must supply the adapter and layout manager; this binding only hands out the reference.
   */
  @NonNull
  public final RecyclerView cartProductsRecyclerView;

  @NonNull
  public final ImageView closeDialogImageView;

  @NonNull
  public final TextView dontLeaveMessageTextView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView titleTextView;

  private DialogCheckoutQueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appLogoImageView, @NonNull RecyclerView cartProductsRecyclerView,
      @NonNull ImageView closeDialogImageView, @NonNull TextView dontLeaveMessageTextView,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.appLogoImageView = appLogoImageView;
    this.cartProductsRecyclerView = cartProductsRecyclerView;
    this.closeDialogImageView = closeDialogImageView;
    this.dontLeaveMessageTextView = dontLeaveMessageTextView;
    this.loadingProgressBar = loadingProgressBar;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckoutQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckoutQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind() needs; the parent is
    // used only for layout params here.
    View root = inflater.inflate(R.layout.dialog_checkout_queue, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckoutQueueBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it on the first missing view; the order
    // runs from appLogoImageView to titleTextView.
    missingId: {
      id = R.id.appLogoImageView;
      ImageView appLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (appLogoImageView == null) {
        break missingId;
      }

      id = R.id.cartProductsRecyclerView;
      RecyclerView cartProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cartProductsRecyclerView == null) {
        break missingId;
      }

      id = R.id.closeDialogImageView;
      ImageView closeDialogImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogImageView == null) {
        break missingId;
      }

      id = R.id.dontLeaveMessageTextView;
      TextView dontLeaveMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (dontLeaveMessageTextView == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Succeeds only if the layout root really is a ConstraintLayout; any other root type throws
      // ClassCastException at this cast.
      return new DialogCheckoutQueueBinding((ConstraintLayout) rootView, appLogoImageView,
          cartProductsRecyclerView, closeDialogImageView, dontLeaveMessageTextView,
          loadingProgressBar, titleTextView);
    }
    // Resolves the numeric ID to its resource name, for example one ending in
    // id/loadingProgressBar, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning a partial binding, so every public field of a
    // returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
