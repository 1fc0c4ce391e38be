/*
 * Binds the activity_home layout, a ConstraintLayout root with a top bar holding a logo, a country
 * spinner, a logout button, paired start and end navigation items and cart icons, plus a Compose
 * view and a fragment host. inflate creates the tree and passes it to bind, which resolves
 * fourteen named views: thirteen by ID lookup and one by casting the root. Lookups run in a fixed
 * order, and the first missing ID ends the search with an exception naming it.
 */
package co.belvirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.R;
import co.belvirex.app.utils.customviews.CartIconView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final CartIconView endCartIconView;

  @NonNull
  public final ImageView endNavItemIcon;

  @NonNull
  public final TextView endNavItemText;

  @NonNull
  public final ComposeView homeComposeView;

  @NonNull
  public final ImageView logoutButton;

  @NonNull
  public final FragmentContainerView mainNavHost;

  /**
   * Same object as the private root, reachable through this public name.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final CartIconView startCartIconView;

  @NonNull
  public final ImageView startNavItemIcon;

  @NonNull
  public final TextView startNavItemText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout topbarLayout;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
      @NonNull Spinner countrySpinner, @NonNull CartIconView endCartIconView,
      @NonNull ImageView endNavItemIcon, @NonNull TextView endNavItemText,
      @NonNull ComposeView homeComposeView, @NonNull ImageView logoutButton,
      @NonNull FragmentContainerView mainNavHost, @NonNull ConstraintLayout parentLayout,
      @NonNull CartIconView startCartIconView, @NonNull ImageView startNavItemIcon,
      @NonNull TextView startNavItemText, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout topbarLayout) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.countrySpinner = countrySpinner;
    this.endCartIconView = endCartIconView;
    this.endNavItemIcon = endNavItemIcon;
    this.endNavItemText = endNavItemText;
    this.homeComposeView = homeComposeView;
    this.logoutButton = logoutButton;
    this.mainNavHost = mainNavHost;
    this.parentLayout = parentLayout;
    this.startCartIconView = startCartIconView;
    this.startNavItemIcon = startNavItemIcon;
    this.startNavItemText = startNavItemText;
    this.toolbar = toolbar;
    this.topbarLayout = topbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the attachToParent flag, with the addView call below doing
    // the work; a true flag with no parent throws.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Tracks the ID looked up last; when a lookup returns null, the break leaves it pointing at
    // the missing view.
    int id;
    missingId: {
      // Lookups go in a fixed order, so if both appLogo and toolbar are absent the error reports
      // appLogo, the first one checked.
      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.countrySpinner;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.endCartIconView;
      // Both the start and end variants of the cart icon and navigation item are looked up and
      // required, so the layout must contain every one of them.
      CartIconView endCartIconView = ViewBindings.findChildViewById(rootView, id);
      if (endCartIconView == null) {
        break missingId;
      }

      id = R.id.endNavItemIcon;
      ImageView endNavItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (endNavItemIcon == null) {
        break missingId;
      }

      id = R.id.endNavItemText;
      TextView endNavItemText = ViewBindings.findChildViewById(rootView, id);
      if (endNavItemText == null) {
        break missingId;
      }

      id = R.id.homeComposeView;
      // A ComposeView hosts Compose content inside this XML layout; it is required like every
      // other view here.
      ComposeView homeComposeView = ViewBindings.findChildViewById(rootView, id);
      if (homeComposeView == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      ImageView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.mainNavHost;
      FragmentContainerView mainNavHost = ViewBindings.findChildViewById(rootView, id);
      if (mainNavHost == null) {
        break missingId;
      }

      // The root is cast only after the first eight lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than at the start.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.startCartIconView;
      CartIconView startCartIconView = ViewBindings.findChildViewById(rootView, id);
      if (startCartIconView == null) {
        break missingId;
      }

      id = R.id.startNavItemIcon;
      ImageView startNavItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (startNavItemIcon == null) {
        break missingId;
      }

      id = R.id.startNavItemText;
      TextView startNavItemText = ViewBindings.findChildViewById(rootView, id);
      if (startNavItemText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as the AppCompat Toolbar, so a framework Toolbar with this ID fails the cast instead
      // of returning null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topbarLayout;
      RelativeLayout topbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topbarLayout == null) {
        break missingId;
      }

      // rootView and parentLayout receive the same ConstraintLayout, which getRoot later returns.
      return new ActivityHomeBinding((ConstraintLayout) rootView, appLogo, countrySpinner,
          endCartIconView, endNavItemIcon, endNavItemText, homeComposeView, logoutButton,
          mainNavHost, parentLayout, startCartIconView, startNavItemIcon, startNavItemText,
          toolbar, topbarLayout);
    }
    // getResourceName converts the numeric ID into package:id/name form, so a missing spinner
    // gives a message ending in id/countrySpinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
