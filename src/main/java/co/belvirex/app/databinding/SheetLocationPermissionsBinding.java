/*
 * Binds the sheet_location_permissions layout, a ConstraintLayout root with an app icon, a title,
 * and accept and decline Material buttons. inflate builds the tree and hands it to bind, which
 * looks up the icon, the two buttons and the title by ID, using the root itself for
 * locationPermissionsParent. A missing child ends the lookups and raises an exception naming that
 * ID.
 */
package co.belvirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.R;

import com.google.android.material.button.MaterialButton;

public final class SheetLocationPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final MaterialButton locationPermissionsAccept;

  @NonNull
  public final MaterialButton locationPermissionsDecline;

  /**
   * The root view under a public name; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout locationPermissionsParent;

  @NonNull
  public final TextView locationPermissionsTitle;

  private SheetLocationPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIcon, @NonNull MaterialButton locationPermissionsAccept,
      @NonNull MaterialButton locationPermissionsDecline,
      @NonNull ConstraintLayout locationPermissionsParent,
      @NonNull TextView locationPermissionsTitle) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.locationPermissionsAccept = locationPermissionsAccept;
    this.locationPermissionsDecline = locationPermissionsDecline;
    this.locationPermissionsParent = locationPermissionsParent;
    this.locationPermissionsTitle = locationPermissionsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetLocationPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetLocationPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflation never attaches the root; the addView call below does so only
    // when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.sheet_location_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetLocationPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and reaching
    // the throw, with id still set to the missing view.
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.locationPermissionsAccept;
      // Assigned as a MaterialButton, so a plain Button with this ID throws ClassCastException
      // rather than returning null.
      MaterialButton locationPermissionsAccept = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionsAccept == null) {
        break missingId;
      }

      id = R.id.locationPermissionsDecline;
      MaterialButton locationPermissionsDecline = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionsDecline == null) {
        break missingId;
      }

      // Taken from the root by a cast placed between the button and title lookups; a wrong root
      // type fails here only after the three earlier lookups have passed.
      ConstraintLayout locationPermissionsParent = (ConstraintLayout) rootView;

      id = R.id.locationPermissionsTitle;
      TextView locationPermissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionsTitle == null) {
        break missingId;
      }

      return new SheetLocationPermissionsBinding((ConstraintLayout) rootView, appIcon,
          locationPermissionsAccept, locationPermissionsDecline, locationPermissionsParent,
          locationPermissionsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
