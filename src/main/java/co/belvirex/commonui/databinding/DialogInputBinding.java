/*
 * Holds typed references to the views of an input dialog: a close image, a picture, a title, two
 * text fields, an InlineSelectorPillView named inlineDiscountCodes, a progress bar and a positive
 * button. inflate creates the layout and passes its root to bind. bind resolves eight children by
 * ID, one after another, and constructs the holder only once all of them are present. The root
 * ConstraintLayout is exposed both through getRoot and as dialogContainer.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;
import co.belvirex.commonui.customviews.InlineSelectorPillView;

import com.google.android.material.button.MaterialButton;

public final class DialogInputBinding implements ViewBinding {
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

  /**
   * Resolved the same way as the platform widgets. If a view of any other class sits under this
   * ID, the generic assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final InlineSelectorPillView inlineDiscountCodes;

  @NonNull
  public final EditText input;

  @NonNull
  public final EditText input2;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView titleTextView;

  private DialogInputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dialogClose,
      @NonNull ConstraintLayout dialogContainer, @NonNull ImageView dialogImageView,
      @NonNull MaterialButton dialogPositiveButton,
      @NonNull InlineSelectorPillView inlineDiscountCodes, @NonNull EditText input,
      @NonNull EditText input2, @NonNull ProgressBar progressIndicator,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogContainer = dialogContainer;
    this.dialogImageView = dialogImageView;
    this.dialogPositiveButton = dialogPositiveButton;
    this.inlineDiscountCodes = inlineDiscountCodes;
    this.input = input;
    this.input2 = input2;
    this.progressIndicator = progressIndicator;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach set to false keeps the parent's layout parameters on the
   * root. Because attaching happens afterwards through addView, passing attachToParent as true
   * with a null parent throws.
   */
  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so a layout missing several views reports only the first one. With
   * both input and progressIndicator absent, the exception names input.
   */
  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, naming its ID.
    int id;
    missingId: {
      id = R.id.dialogClose;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // The root is cast, not found, because the child search never returns the root itself. The
      // cast fails with ClassCastException if the root is some other ViewGroup.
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

      id = R.id.inlineDiscountCodes;
      InlineSelectorPillView inlineDiscountCodes = ViewBindings.findChildViewById(rootView, id);
      if (inlineDiscountCodes == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input2;
      EditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All ten references are final and fixed at this point. If a child is later removed from the
      // tree, its field still points at the detached view.
      return new DialogInputBinding((ConstraintLayout) rootView, dialogClose, dialogContainer,
          dialogImageView, dialogPositiveButton, inlineDiscountCodes, input, input2,
          progressIndicator, titleTextView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
