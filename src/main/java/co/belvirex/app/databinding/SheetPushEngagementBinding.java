/*
 * Binds the sheet_push_engagement layout, a ConstraintLayout root with an app icon, a title, and
 * accept and decline Material buttons. bind resolves these by ID in a fixed order, taking the root
 * itself as pushEngagementParent, and throws an exception naming the first missing ID; inflate
 * builds the tree and passes it to bind.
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

public final class SheetPushEngagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final MaterialButton pushEngagementAccept;

  @NonNull
  public final MaterialButton pushEngagementDecline;

  /**
   * Same object as the private root, reachable under this public name.
   */
  @NonNull
  public final ConstraintLayout pushEngagementParent;

  @NonNull
  public final TextView pushEngagementTitle;

  private SheetPushEngagementBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull MaterialButton pushEngagementAccept,
      @NonNull MaterialButton pushEngagementDecline,
      @NonNull ConstraintLayout pushEngagementParent, @NonNull TextView pushEngagementTitle) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.pushEngagementAccept = pushEngagementAccept;
    this.pushEngagementDecline = pushEngagementDecline;
    this.pushEngagementParent = pushEngagementParent;
    this.pushEngagementTitle = pushEngagementTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPushEngagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPushEngagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root on its own; the addView call below attaches it only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.sheet_push_engagement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPushEngagementBinding bind(@NonNull View rootView) {
    int id;
    // Holds the ID of the current lookup, so a break leaves the missing view's ID for the
    // exception message.
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      // If both buttons are absent, the accept button is reported because it is checked before
      // decline.
      id = R.id.pushEngagementAccept;
      MaterialButton pushEngagementAccept = ViewBindings.findChildViewById(rootView, id);
      if (pushEngagementAccept == null) {
        break missingId;
      }

      id = R.id.pushEngagementDecline;
      MaterialButton pushEngagementDecline = ViewBindings.findChildViewById(rootView, id);
      if (pushEngagementDecline == null) {
        break missingId;
      }

      // The root is this view, so it is cast rather than searched; the cast comes only after the
      // icon and both buttons are found.
      ConstraintLayout pushEngagementParent = (ConstraintLayout) rootView;

      id = R.id.pushEngagementTitle;
      TextView pushEngagementTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushEngagementTitle == null) {
        break missingId;
      }

      return new SheetPushEngagementBinding((ConstraintLayout) rootView, appIcon,
          pushEngagementAccept, pushEngagementDecline, pushEngagementParent, pushEngagementTitle);
    }
    // getResourceName gives the package:id/name form, so a missing title gives a message ending in
    // id/pushEngagementTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
