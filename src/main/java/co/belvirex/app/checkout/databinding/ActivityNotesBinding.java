/*
 * Typed view holder for the notes layout, which has a toolbar, a text field and an add button
 * under a LinearLayout root. inflate builds the layout and hands the root to bind. bind finds each
 * child by id in a fixed order and either builds the holder or throws an exception that names the
 * first missing id.
 */
package co.belvirex.app.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.checkout.R;

import com.google.android.material.button.MaterialButton;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText notesEditText;

  @NonNull
  public final MaterialButton addNotesButton;

  /**
   * Reached only from bind, after all three lookups have returned non-null views.
   */
  private ActivityNotesBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull EditText notesEditText,
      @NonNull MaterialButton addNotesButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.notesEditText = notesEditText;
    this.addNotesButton = addNotesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout params come from parent; attaching is then done by
    // hand. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order toolbar, notesEditText, addNotesButton. If both the text field and
    // the button are missing, only notesEditText is reported, because the block is left at the
    // first failure.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.notesEditText;
      EditText notesEditText = ViewBindings.findChildViewById(rootView, id);
      if (notesEditText == null) {
        break missingId;
      }

      id = R.id.addNotesButton;
      MaterialButton addNotesButton = ViewBindings.findChildViewById(rootView, id);
      if (addNotesButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top view is another type fails here
      // with ClassCastException.
      return new ActivityNotesBinding((LinearLayout) rootView, toolbar, notesEditText, addNotesButton);
    }
    // Reached only by a break, so id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
