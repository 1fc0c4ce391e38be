/*
 * Gives typed access to the views of the item_summary layout, which has a FrameLayout root. It
 * exposes rows for discount, duties, gift card, shipping, subtotal, tax and total, each as a label
 * TextView, a value TextView and a RelativeLayout, along with notes, dividers, a card and a list.
 * Both inflate methods end in bind. bind resolves thirty-two child views by id in alphabetical
 * field order and builds the holder only if all of them are present. Otherwise it throws with the
 * name of the first missing id. The holder keeps no state beyond these final references into one
 * inflated tree.
 */
package co.belvirex.app.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.checkout.R;

import com.google.android.material.card.MaterialCardView;

/**
 * The private constructor makes bind the only source of instances, so every instance has all
 * thirty-two references set.
 */
public final class ItemSummaryBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to FrameLayout, so a root of another
   * type fails before construction.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView discountCode;

  @NonNull
  public final TextView discountLabel;

  /**
   * One of seven RelativeLayout fields, one per row. Each is looked up by its own id, like the
   * label and value TextViews beside it.
   */
  @NonNull
  public final RelativeLayout discountLayout;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final TextView dutiesLabel;

  @NonNull
  public final RelativeLayout dutiesLayout;

  @NonNull
  public final TextView dutiesValue;

  @NonNull
  public final ImageView editNotes;

  /**
   * Typed as plain View, like secondDivider, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final TextView freeShippingLabel;

  @NonNull
  public final TextView giftCardLabel;

  @NonNull
  public final RelativeLayout giftCardLayout;

  @NonNull
  public final TextView giftCardValue;

  @NonNull
  public final TextView itemsCount;

  @NonNull
  public final MaterialCardView notesAndSummaryCardView;

  @NonNull
  public final RelativeLayout notesLayout;

  @NonNull
  public final TextView orderNotes;

  /**
   * Only the view lookup happens here. No adapter or layout manager is set, so the list shows
   * nothing until a caller supplies them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View secondDivider;

  /**
   * This field has the same name and id name as the one in ItemShippingBinding, but it is resolved
   * within item_summary, so the two fields refer to views in different trees.
   */
  @NonNull
  public final TextView shippingLabel;

  @NonNull
  public final RelativeLayout shippingLayout;

  @NonNull
  public final TextView shippingValue;

  @NonNull
  public final TextView subtotalLabel;

  @NonNull
  public final RelativeLayout subtotalLayout;

  @NonNull
  public final TextView subtotalValue;

  @NonNull
  public final TextView summaryLabel;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final RelativeLayout taxLayout;

  @NonNull
  public final TextView taxValue;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final RelativeLayout totalLayout;

  @NonNull
  public final TextView totalValue;

  /**
   * Takes the root first, then the children in the same order bind finds them. Many parameters
   * share the TextView type, so swapping two arguments would still compile and would silently bind
   * the wrong view to a field.
   */
  private ItemSummaryBinding(@NonNull FrameLayout rootView, @NonNull TextView discountCode,
      @NonNull TextView discountLabel, @NonNull RelativeLayout discountLayout,
      @NonNull TextView discountValue, @NonNull TextView dutiesLabel,
      @NonNull RelativeLayout dutiesLayout, @NonNull TextView dutiesValue,
      @NonNull ImageView editNotes, @NonNull View firstDivider, @NonNull TextView freeShippingLabel,
      @NonNull TextView giftCardLabel, @NonNull RelativeLayout giftCardLayout,
      @NonNull TextView giftCardValue, @NonNull TextView itemsCount,
      @NonNull MaterialCardView notesAndSummaryCardView, @NonNull RelativeLayout notesLayout,
      @NonNull TextView orderNotes, @NonNull RecyclerView recyclerView, @NonNull View secondDivider,
      @NonNull TextView shippingLabel, @NonNull RelativeLayout shippingLayout,
      @NonNull TextView shippingValue, @NonNull TextView subtotalLabel,
      @NonNull RelativeLayout subtotalLayout, @NonNull TextView subtotalValue,
      @NonNull TextView summaryLabel, @NonNull TextView taxLabel, @NonNull RelativeLayout taxLayout,
      @NonNull TextView taxValue, @NonNull TextView totalLabel, @NonNull RelativeLayout totalLayout,
      @NonNull TextView totalValue) {
    this.rootView = rootView;
    this.discountCode = discountCode;
    this.discountLabel = discountLabel;
    this.discountLayout = discountLayout;
    this.discountValue = discountValue;
    this.dutiesLabel = dutiesLabel;
    this.dutiesLayout = dutiesLayout;
    this.dutiesValue = dutiesValue;
    this.editNotes = editNotes;
    this.firstDivider = firstDivider;
    this.freeShippingLabel = freeShippingLabel;
    this.giftCardLabel = giftCardLabel;
    this.giftCardLayout = giftCardLayout;
    this.giftCardValue = giftCardValue;
    this.itemsCount = itemsCount;
    this.notesAndSummaryCardView = notesAndSummaryCardView;
    this.notesLayout = notesLayout;
    this.orderNotes = orderNotes;
    this.recyclerView = recyclerView;
    this.secondDivider = secondDivider;
    this.shippingLabel = shippingLabel;
    this.shippingLayout = shippingLayout;
    this.shippingValue = shippingValue;
    this.subtotalLabel = subtotalLabel;
    this.subtotalLayout = subtotalLayout;
    this.subtotalValue = subtotalValue;
    this.summaryLabel = summaryLabel;
    this.taxLabel = taxLabel;
    this.taxLayout = taxLayout;
    this.taxValue = taxValue;
    this.totalLabel = totalLabel;
    this.totalLayout = totalLayout;
    this.totalValue = totalValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view given to bind; every public field refers to a view found beneath it.
    return rootView;
  }

  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the returned root to a
    // hierarchy and it gets no parent layout parameters at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root rather than parent. Passing
    // parent still lets the inflater build layout parameters for the root.
    View root = inflater.inflate(R.layout.item_summary, parent, false);
    // Attaching is done manually only on request, and then parent must be non-null because addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws after any attach above has already happened.
    return bind(root);
  }

  @NonNull
  public static ItemSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null and control breaks out
    // of this block, id names that view. Because lookups stop at the first null, only one missing
    // id is ever reported, even if several views are absent.
    missingId: {
      id = R.id.discountCode;
      TextView discountCode = ViewBindings.findChildViewById(rootView, id);
      if (discountCode == null) {
        break missingId;
      }

      id = R.id.discountLabel;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      RelativeLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.discountValue;
      TextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.dutiesLabel;
      TextView dutiesLabel = ViewBindings.findChildViewById(rootView, id);
      if (dutiesLabel == null) {
        break missingId;
      }

      id = R.id.dutiesLayout;
      RelativeLayout dutiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (dutiesLayout == null) {
        break missingId;
      }

      id = R.id.dutiesValue;
      TextView dutiesValue = ViewBindings.findChildViewById(rootView, id);
      if (dutiesValue == null) {
        break missingId;
      }

      id = R.id.editNotes;
      ImageView editNotes = ViewBindings.findChildViewById(rootView, id);
      if (editNotes == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.freeShippingLabel;
      TextView freeShippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeShippingLabel == null) {
        break missingId;
      }

      id = R.id.giftCardLabel;
      TextView giftCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (giftCardLabel == null) {
        break missingId;
      }

      id = R.id.giftCardLayout;
      RelativeLayout giftCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftCardLayout == null) {
        break missingId;
      }

      id = R.id.giftCardValue;
      TextView giftCardValue = ViewBindings.findChildViewById(rootView, id);
      if (giftCardValue == null) {
        break missingId;
      }

      id = R.id.itemsCount;
      TextView itemsCount = ViewBindings.findChildViewById(rootView, id);
      if (itemsCount == null) {
        break missingId;
      }

      id = R.id.notesAndSummaryCardView;
      MaterialCardView notesAndSummaryCardView = ViewBindings.findChildViewById(rootView, id);
      if (notesAndSummaryCardView == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      RelativeLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.orderNotes;
      TextView orderNotes = ViewBindings.findChildViewById(rootView, id);
      if (orderNotes == null) {
        break missingId;
      }

      // The view found under this id must be a RecyclerView, matching the declared type of the
      // field.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.shippingLabel;
      TextView shippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingLabel == null) {
        break missingId;
      }

      id = R.id.shippingLayout;
      RelativeLayout shippingLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingLayout == null) {
        break missingId;
      }

      id = R.id.shippingValue;
      TextView shippingValue = ViewBindings.findChildViewById(rootView, id);
      if (shippingValue == null) {
        break missingId;
      }

      id = R.id.subtotalLabel;
      TextView subtotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtotalLabel == null) {
        break missingId;
      }

      id = R.id.subtotalLayout;
      RelativeLayout subtotalLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtotalLayout == null) {
        break missingId;
      }

      id = R.id.subtotalValue;
      TextView subtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (subtotalValue == null) {
        break missingId;
      }

      id = R.id.summaryLabel;
      TextView summaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (summaryLabel == null) {
        break missingId;
      }

      id = R.id.taxLabel;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.taxLayout;
      RelativeLayout taxLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxLayout == null) {
        break missingId;
      }

      // Worked case: for a root that lacks only taxValue, the first twenty-eight lookups succeed,
      // this one returns null, the break leaves id set to R.id.taxValue, and the exception names
      // that id.
      id = R.id.taxValue;
      TextView taxValue = ViewBindings.findChildViewById(rootView, id);
      if (taxValue == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.totalLayout;
      RelativeLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.totalValue;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      // Reached only after all thirty-two lookups returned a view. The arguments follow the
      // constructor's positional order, and the root must be a FrameLayout for the cast to
      // succeed.
      return new ItemSummaryBinding((FrameLayout) rootView, discountCode, discountLabel,
          discountLayout, discountValue, dutiesLabel, dutiesLayout, dutiesValue, editNotes,
          firstDivider, freeShippingLabel, giftCardLabel, giftCardLayout, giftCardValue, itemsCount,
          notesAndSummaryCardView, notesLayout, orderNotes, recyclerView, secondDivider,
          shippingLabel, shippingLayout, shippingValue, subtotalLabel, subtotalLayout, subtotalValue,
          summaryLabel, taxLabel, taxLayout, taxValue, totalLabel, totalLayout, totalValue);
    }
    // Converts the id left by the failed step into its resource name, so the message shows a
    // readable identifier rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never see a holder with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
