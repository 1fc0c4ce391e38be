/*
 * Binds the share-with-friends layout by exposing its description text and share button as typed
 * fields. inflate inflates the layout and passes its root to bind. bind finds both children by id
 * in a fixed order and stops at the first one that is absent, then throws with that id's resource
 * name.
 */
package co.belvirex.app.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.loyalty.R;

public final class ViewShareWithFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final AppCompatButton shareButton;

  private ViewShareWithFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull AppCompatButton shareButton) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareWithFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareWithFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent's layout params still apply; addView attaches the
    // root only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_share_with_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareWithFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Either both lookups succeed and the return runs, or a break leaves id set to the missing
    // view's id.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      AppCompatButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ViewShareWithFriendsBinding((LinearLayout) rootView, descriptionTextView,
          shareButton);
    }
    // Converts the id to its resource name for the message. For example, if shareButton is absent,
    // the message ends with that button's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
