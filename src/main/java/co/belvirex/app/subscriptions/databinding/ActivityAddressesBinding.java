/*
 * Gives typed, non-null handles to the six views of the activity_addresses layout, so callers
 * avoid repeated lookups and casts. Callers either inflate the layout through one of the inflate
 * methods, which pass the new root to bind, or hand an already inflated root to bind directly.
 * bind looks up each view by id in a fixed order and returns an instance holding them all, or
 * throws if any one is absent.
 */
package co.belvirex.app.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.subscriptions.R;
import co.belvirex.app.utils.customviews.ThemedBoundedButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityAddressesBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as the RelativeLayout that bind cast it
   * to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addNewAddressButton;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThemedBoundedButton saveButton;

  @NonNull
  public final CardView saveButtonCard;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private ActivityAddressesBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addNewAddressButton, @NonNull ProgressBar progressIndicator,
      @NonNull RecyclerView recyclerView, @NonNull ThemedBoundedButton saveButton,
      @NonNull CardView saveButtonCard, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addNewAddressButton = addNewAddressButton;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
    this.saveButtonCard = saveButtonCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, and bind needs that root. The parent is still passed so the root gets matching
    // layout parameters. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressesBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.addNewAddressButton;
      FloatingActionButton addNewAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewAddressButton == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ThemedBoundedButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.saveButtonCard;
      CardView saveButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityAddressesBinding((RelativeLayout) rootView, addNewAddressButton,
          progressIndicator, recyclerView, saveButton, saveButtonCard, toolbar);
    }
    // Reached only through a break; getResourceName turns the id into a full name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
