/*
 * Binds the activity_generic layout, a ConstraintLayout root holding a toolbar, a title,
 * navigation and logout icons, a cart icon, a barrier and a fragment host. inflate builds the view
 * tree and hands it to bind, which finds each child by ID in a fixed order and stores typed
 * references in public final fields. The first missing ID stops the lookup with an exception
 * naming that ID, so no binding is returned with a view absent.
 */
package co.belvirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.R;
import co.belvirex.app.utils.customviews.CartIconView;

public final class ActivityGenericBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as the private root; the layout root is also exposed under this public
   * name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final CartIconView endCartIconView;

  @NonNull
  public final ImageView genericLogoutIcon;

  @NonNull
  public final FragmentContainerView genericNavHost;

  @NonNull
  public final ImageView genericNavIcon;

  @NonNull
  public final Toolbar genericToolbar;

  @NonNull
  public final ConstraintLayout toolbarConstraints;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityGenericBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Barrier endBarrier,
      @NonNull CartIconView endCartIconView, @NonNull ImageView genericLogoutIcon,
      @NonNull FragmentContainerView genericNavHost, @NonNull ImageView genericNavIcon,
      @NonNull Toolbar genericToolbar, @NonNull ConstraintLayout toolbarConstraints,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.container = container;
    this.endBarrier = endBarrier;
    this.endCartIconView = endCartIconView;
    this.genericLogoutIcon = genericLogoutIcon;
    this.genericNavHost = genericNavHost;
    this.genericNavIcon = genericNavIcon;
    this.genericToolbar = genericToolbar;
    this.toolbarConstraints = toolbarConstraints;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the layout parameters still come from parent while the addView
    // call below does the attaching, and only when asked; a null parent with attachToParent set to
    // true throws.
    View root = inflater.inflate(R.layout.activity_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenericBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // The root serves as container, so it is cast rather than searched; a root of another type
      // throws ClassCastException before any lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.endBarrier;
      // The result is cast to the variable's type, so a view with this ID but a different class
      // throws ClassCastException instead of breaking out.
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.endCartIconView;
      CartIconView endCartIconView = ViewBindings.findChildViewById(rootView, id);
      if (endCartIconView == null) {
        break missingId;
      }

      id = R.id.genericLogoutIcon;
      ImageView genericLogoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (genericLogoutIcon == null) {
        break missingId;
      }

      id = R.id.genericNavHost;
      FragmentContainerView genericNavHost = ViewBindings.findChildViewById(rootView, id);
      if (genericNavHost == null) {
        break missingId;
      }

      id = R.id.genericNavIcon;
      ImageView genericNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (genericNavIcon == null) {
        break missingId;
      }

      id = R.id.genericToolbar;
      Toolbar genericToolbar = ViewBindings.findChildViewById(rootView, id);
      if (genericToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarConstraints;
      ConstraintLayout toolbarConstraints = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConstraints == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityGenericBinding((ConstraintLayout) rootView, container, endBarrier,
          endCartIconView, genericLogoutIcon, genericNavHost, genericNavIcon, genericToolbar,
          toolbarConstraints, toolbarTitle);
    }
    // Turns the failed ID into its resource name in the form package:id/name; for example, a
    // missing title gives a message ending in id/toolbarTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
