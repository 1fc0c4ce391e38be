/*
 * Gives typed access to the views of a product panel: an image card and image, name, price and
 * compare-price texts, a price row, a banner container, a RecyclerView, a progress bar, a done
 * button, a link text and two fields typed only as View. inflate builds the layout and passes it
 * to bind. bind resolves thirteen children by ID in a fixed order and fails on the first one that
 * is absent. The root ConstraintLayout also fills the container field.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentQuickOpenProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final MaterialButton baseDoneButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar dialogProgressBar;

  /**
   * Because this field is typed only as View, any widget class under this ID satisfies bind. The
   * same holds for the field named view.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final TextView itemComparePrice;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final ConstraintLayout itemPrices;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View view;

  @NonNull
  public final TextView viewItemLink;

  private FragmentQuickOpenProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerContainer, @NonNull MaterialButton baseDoneButton,
      @NonNull ConstraintLayout container, @NonNull ProgressBar dialogProgressBar,
      @NonNull View dividerView, @NonNull CardView imageCard, @NonNull TextView itemComparePrice,
      @NonNull TextView itemName, @NonNull TextView itemPrice,
      @NonNull ConstraintLayout itemPrices, @NonNull ImageView productImage,
      @NonNull RecyclerView recyclerView, @NonNull View view, @NonNull TextView viewItemLink) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.baseDoneButton = baseDoneButton;
    this.container = container;
    this.dialogProgressBar = dialogProgressBar;
    this.dividerView = dividerView;
    this.imageCard = imageCard;
    this.itemComparePrice = itemComparePrice;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemPrices = itemPrices;
    this.productImage = productImage;
    this.recyclerView = recyclerView;
    this.view = view;
    this.viewItemLink = viewItemLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as container, so padding or listeners set through either one affect
    // a single view.
    return rootView;
  }

  @NonNull
  public static FragmentQuickOpenProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching gives the root the parent's layout parameters.
   * Attaching then happens through addView, so attachToParent being true requires a non-null
   * parent.
   */
  @NonNull
  public static FragmentQuickOpenProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quick_open_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickOpenProductBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, naming its ID.
    int id;
    missingId: {
      // findChildViewById calls findViewById on each direct child of the root. A view nested at
      // any depth is therefore found, but the root itself never matches.
      id = R.id.bannerContainer;
      ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.baseDoneButton;
      MaterialButton baseDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (baseDoneButton == null) {
        break missingId;
      }

      // The root is taken by cast in between two lookups. The cast runs only after bannerContainer
      // and baseDoneButton are found, so a missing one of those is reported even when the root is
      // not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dialogProgressBar;
      ProgressBar dialogProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressBar == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // A child that is found under this ID but is not a CardView fails the assignment with
      // ClassCastException instead of reaching the missing-ID message.
      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.itemComparePrice;
      TextView itemComparePrice = ViewBindings.findChildViewById(rootView, id);
      if (itemComparePrice == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemPrice;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.itemPrices;
      ConstraintLayout itemPrices = ViewBindings.findChildViewById(rootView, id);
      if (itemPrices == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewItemLink;
      TextView viewItemLink = ViewBindings.findChildViewById(rootView, id);
      if (viewItemLink == null) {
        break missingId;
      }

      // The constructor takes fifteen arguments in declaration order and only stores them.
      // container and the first argument are the same root object.
      return new FragmentQuickOpenProductBinding((ConstraintLayout) rootView, bannerContainer,
          baseDoneButton, container, dialogProgressBar, dividerView, imageCard, itemComparePrice,
          itemName, itemPrice, itemPrices, productImage, recyclerView, view, viewItemLink);
    }
    // For example, if every view through itemPrice is present but itemPrices is not, id holds
    // R.id.itemPrices and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
