/*
 * Binds the inline selector pill layout. The root ConstraintLayout also serves as backgroundView,
 * and the binding adds the pill's text and remove icon. inflate builds the layout and hands the
 * root to bind. bind looks up the two children by id and throws a NullPointerException naming the
 * first one missing.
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

public final class ItemInlineSelectorPillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundView;

  @NonNull
  public final TextView pillTextView;

  @NonNull
  public final ImageView removeIcon;

  private ItemInlineSelectorPillBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundView, @NonNull TextView pillTextView,
      @NonNull ImageView removeIcon) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.pillTextView = pillTextView;
    this.removeIcon = removeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInlineSelectorPillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInlineSelectorPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates unattached and adds the root afterwards, so bind receives the pill root and
    // not the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_inline_selector_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInlineSelectorPillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // backgroundView is the root itself, cast rather than looked up. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any child lookup.
      ConstraintLayout backgroundView = (ConstraintLayout) rootView;

      id = R.id.pillTextView;
      TextView pillTextView = ViewBindings.findChildViewById(rootView, id);
      if (pillTextView == null) {
        break missingId;
      }

      id = R.id.removeIcon;
      ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      // rootView goes in twice, as root and as backgroundView, so both fields refer to one view.
      return new ItemInlineSelectorPillBinding((ConstraintLayout) rootView, backgroundView,
          pillTextView, removeIcon);
    }
    // id names pillTextView or removeIcon, whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
