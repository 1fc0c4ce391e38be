/*
 * Binds a dialog that has a headline, subtext, primary and secondary buttons and a close image,
 * all inside a ConstraintLayout root that is also exposed as dialogConfirmContainer. inflate
 * produces the view tree and delegates to bind, which fetches each child by ID in turn. The first
 * absent ID stops construction with an exception naming it, so any holder that is returned has
 * every field set.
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

public final class DialogWithRoundedBtnsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeDialogButton;

  @NonNull
  public final ConstraintLayout dialogConfirmContainer;

  @NonNull
  public final TextView headline;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView subtext;

  private DialogWithRoundedBtnsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeDialogButton, @NonNull ConstraintLayout dialogConfirmContainer,
      @NonNull TextView headline, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull TextView subtext) {
    this.rootView = rootView;
    this.closeDialogButton = closeDialogButton;
    this.dialogConfirmContainer = dialogConfirmContainer;
    this.headline = headline;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtext = subtext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithRoundedBtnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters during inflation. It must be non-null when
   * attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static DialogWithRoundedBtnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_with_rounded_btns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithRoundedBtnsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, naming its ID.
    int id;
    // Every assignment to id happens before its break, so the code after the block always knows
    // which lookup failed.
    missingId: {
      id = R.id.closeDialogButton;
      ImageView closeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogButton == null) {
        break missingId;
      }

      // The container is the root cast directly, because the child lookups never match the root
      // itself. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout dialogConfirmContainer = (ConstraintLayout) rootView;

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // Suppose the layout drops secondaryButton. Then headline and primaryButton are found, this
      // lookup returns null, and the exception carries the resource name of secondaryButton.
      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      return new DialogWithRoundedBtnsBinding((ConstraintLayout) rootView, closeDialogButton,
          dialogConfirmContainer, headline, primaryButton, secondaryButton, subtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
