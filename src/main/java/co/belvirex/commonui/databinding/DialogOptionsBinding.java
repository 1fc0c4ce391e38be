/*
 * Wraps a layout whose root is itself a ListView, so there are no children to look up and the
 * holder only needs the root.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.commonui.R;

public final class DialogOptionsBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView listView;

  private DialogOptionsBinding(@NonNull ListView rootView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching happens through addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionsBinding bind(@NonNull View rootView) {
    // A null root fails here, with the message rootView, before it can reach the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // listView and rootView end up as the same object. A root of any other class throws
    // ClassCastException.
    ListView listView = (ListView) rootView;

    return new DialogOptionsBinding((ListView) rootView, listView);
  }
}
