/*
 * Holds typed references to the views of the action_view_rewards_balance layout: a balance text, a
 * dot inside a frame with its background, and an image. inflate() creates the layout and passes
 * its root to bind(), which looks up each required child by ID and builds the binding only if all
 * of them are found. If any view is missing, bind() throws with the resource name of the first ID
 * not found. getRoot() returns the inflated root cast to ConstraintLayout.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

/**
 * A view binding class for the {@code action_view_rewards_balance} layout.
 *
 * <p>This class provides references to all views in the layout, as well as
 * a method to inflate the layout.
*/
public final class ActionViewRewardsBalanceBinding implements ViewBinding {
  /**
   * Same object that was passed to bind(), kept private and exposed only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final FrameLayout dotLayout;

  @NonNull
  public final View dotView;

  @NonNull
  public final View dotViewBackground;

  @NonNull
  public final ImageView imageView;

  private ActionViewRewardsBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceTextView, @NonNull FrameLayout dotLayout, @NonNull View dotView,
      @NonNull View dotViewBackground, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.balanceTextView = balanceTextView;
    this.dotLayout = dotLayout;
    this.dotView = dotView;
    this.dotViewBackground = dotViewBackground;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionViewRewardsBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionViewRewardsBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself, not the parent, while a
    // non-null parent still supplies layout params; attaching is done on the next line instead.
    View root = inflater.inflate(R.layout.action_view_rewards_balance, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionViewRewardsBalanceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so after a break it names the first
    // missing view; lookups run from balanceTextView through imageView in that order.
    missingId: {
      id = R.id.balanceTextView;
      TextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      id = R.id.dotLayout;
      FrameLayout dotLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.dotView;
      View dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.dotViewBackground;
      View dotViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (dotViewBackground == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new ActionViewRewardsBalanceBinding((ConstraintLayout) rootView, balanceTextView,
          dotLayout, dotView, dotViewBackground, imageView);
    }
    // Converts the numeric ID into its full resource name, ending in id/dotView for example, so
    // the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
