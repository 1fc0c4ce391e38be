/*
 * Binds the sort-by layout, whose root is itself a MaterialTextView, so the binding's label and
 * root are one view. inflate creates that view and passes it to bind. bind casts it rather than
 * searching for any child.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.commonui.R;

import com.google.android.material.textview.MaterialTextView;

public final class SortByBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView sortLabel;

  private SortByBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView sortLabel) {
    this.rootView = rootView;
    this.sortLabel = sortLabel;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SortByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortByBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the root's layout params. Adding the view to parent happens in the next
    // step, on request.
    View root = inflater.inflate(R.layout.sort_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortByBinding bind(@NonNull View rootView) {
    // Because there are no child lookups here, an explicit check makes a null root fail with
    // NullPointerException carrying the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The label is the root itself, so sortLabel and getRoot return the same object. A root of any
    // other type throws ClassCastException.
    MaterialTextView sortLabel = (MaterialTextView) rootView;

    return new SortByBinding((MaterialTextView) rootView, sortLabel);
  }
}
