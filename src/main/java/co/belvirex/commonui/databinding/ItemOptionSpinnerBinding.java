/*
 * Holds typed references to the views of one option row. inflate builds the view tree and passes
 * it to bind. bind looks up each required child by id and then either constructs the binding or
 * throws, naming the first id it could not find. The root ConstraintLayout also serves as
 * optionSpinnerParent, so both fields refer to the same view.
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

/** ViewBinding of layout/item_option_spinner.xml (in the form the ViewBinding generator gives). */
public final class ItemOptionSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView optionItemTextView;

  @NonNull
  public final ConstraintLayout optionSpinnerParent;

  @NonNull
  public final TextView symbolTextView;

  private ItemOptionSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider,
      @NonNull ImageView iconImageView,
      @NonNull TextView optionItemTextView,
      @NonNull ConstraintLayout optionSpinnerParent,
      @NonNull TextView symbolTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconImageView = iconImageView;
    this.optionItemTextView = optionItemTextView;
    this.optionSpinnerParent = optionSpinnerParent;
    this.symbolTextView = symbolTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies the layout params and adding is
    // done below. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_option_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionSpinnerBinding bind(@NonNull View rootView) {
    // id keeps the id currently being looked up, so that after a break the error can name the view
    // that was absent.
    int id;
    // A break leaves this labelled block at the first missing view. Reaching the return inside it
    // means every child was found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.optionItemTextView;
      TextView optionItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionItemTextView == null) {
        break missingId;
      }

      id = R.id.symbolTextView;
      TextView symbolTextView = ViewBindings.findChildViewById(rootView, id);
      if (symbolTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of any other type throws
      // ClassCastException.
      return new ItemOptionSpinnerBinding((ConstraintLayout) rootView, divider, iconImageView, optionItemTextView, (ConstraintLayout) rootView, symbolTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
