/*
 * Exposes the label text and icon of a subscription row whose root is a LinearLayout. Both inflate
 * overloads end in bind, which finds the two children, label first. It then wraps them with the
 * root, or throws a NullPointerException naming the one that is missing.
 */
package co.belvirex.commonui.databinding;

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

import co.belvirex.commonui.R;

public final class ViewSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView subscriptionIcon;

  private ViewSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull ImageView subscriptionIcon) {
    this.rootView = rootView;
    this.label = label;
    this.subscriptionIcon = subscriptionIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent still shapes the root's layout params; when it is
    // true, the explicit addView below attaches the root once.
    View root = inflater.inflate(R.layout.view_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.subscriptionIcon;
      ImageView subscriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; by this point both children are known to be
      // non-null, which matches the @NonNull fields.
      return new ViewSubscriptionBinding((LinearLayout) rootView, label, subscriptionIcon);
    }
    // If both children are absent, only label is reported, because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
