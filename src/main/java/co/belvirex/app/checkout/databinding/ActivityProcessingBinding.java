/*
 * Typed view holder for the processing layout: an icon, a progress bar, a title, a subtitle, a
 * product list and a continue button under a LinearLayout root. inflate builds the layout and
 * hands it to bind. bind looks up the six views below the root by id, one after another, and
 * returns a holder only if all six are found; otherwise it throws with the name of the first
 * missing id.
 */
package co.belvirex.app.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.checkout.R;

import com.google.android.material.button.MaterialButton;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityProcessingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView processingIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView processingTitle;

  @NonNull
  public final TextView processingSubtitle;

  @NonNull
  public final RecyclerView productsRecyclerView;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * Only bind calls this, with values it has already checked for null, so none of the six public
   * fields can be null.
   */
  private ActivityProcessingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView processingIcon,
      @NonNull ProgressBar progressBar,
      @NonNull TextView processingTitle,
      @NonNull TextView processingSubtitle,
      @NonNull RecyclerView productsRecyclerView,
      @NonNull MaterialButton continueButton) {
    this.rootView = rootView;
    this.processingIcon = processingIcon;
    this.progressBar = progressBar;
    this.processingTitle = processingTitle;
    this.processingSubtitle = processingSubtitle;
    this.productsRecyclerView = productsRecyclerView;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachment is a separate step.
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProcessingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The six lookups share one id variable, overwritten before each search. If, say,
    // processingIcon and progressBar are found but processingTitle is not, the block is left at
    // the third check, id equals R.id.processingTitle, and later views are never searched. A view
    // found under the right id but of a different class throws ClassCastException at its local
    // assignment.
    missingId: {
      id = R.id.processingIcon;
      ImageView processingIcon = ViewBindings.findChildViewById(rootView, id);
      if (processingIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.processingTitle;
      TextView processingTitle = ViewBindings.findChildViewById(rootView, id);
      if (processingTitle == null) {
        break missingId;
      }

      id = R.id.processingSubtitle;
      TextView processingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (processingSubtitle == null) {
        break missingId;
      }

      id = R.id.productsRecyclerView;
      RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityProcessingBinding((LinearLayout) rootView, processingIcon, progressBar, processingTitle, processingSubtitle, productsRecyclerView, continueButton);
    }
    // Runs only after a break, so id is always the failing lookup's id. The full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
