/*
 * Wraps an inflated dialog layout that holds a close image, a picture, a message text and a
 * positive button, and exposes each one as a typed final field. Callers go through inflate, which
 * passes the new view tree to bind. bind looks up every child by ID in a fixed order and either
 * builds the holder or throws on the first ID it cannot find. The root ConstraintLayout also
 * serves as dialogContainer, so those two fields point at the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

import com.google.android.material.button.MaterialButton;

public final class DialogImageWithMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ImageView dialogImageView;

  @NonNull
  public final MaterialButton dialogPositiveButton;

  @NonNull
  public final TextView messageTextView;

  private DialogImageWithMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogClose, @NonNull ConstraintLayout dialogContainer,
      @NonNull ImageView dialogImageView, @NonNull MaterialButton dialogPositiveButton,
      @NonNull TextView messageTextView) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogContainer = dialogContainer;
    this.dialogImageView = dialogImageView;
    this.dialogPositiveButton = dialogPositiveButton;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageWithMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from a container and is never
    // attached to one.
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated against parent only to pick up its layout parameters, and is attached
   * through addView only when asked. parent must be non-null whenever attachToParent is true,
   * because addView is called on it directly.
   */
  @NonNull
  public static DialogImageWithMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image_with_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageWithMessageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, naming its ID.
    int id;
    missingId: {
      id = R.id.dialogClose;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // The root itself is the container. findChildViewById searches only the root's children, so
      // the root is cast here rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException at this line.
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView;

      id = R.id.dialogImageView;
      ImageView dialogImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageView == null) {
        break missingId;
      }

      id = R.id.dialogPositiveButton;
      MaterialButton dialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      return new DialogImageWithMessageBinding((ConstraintLayout) rootView, dialogClose,
          dialogContainer, dialogImageView, dialogPositiveButton, messageTextView);
    }
    // id still holds the last ID tried, which is the one that failed. For example, if both images
    // are found but the button is absent, the message names dialogPositiveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
