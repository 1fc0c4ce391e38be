package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

/**
 * This class provides a way to inflate and bind the layout and views for the cart icon.
 * It implements the ViewBinding interface to provide easy access to the views within its associated layout.
 * The class is associated with the layout file `view_cart_icon.xml`.
 */
public final class ViewCartIconBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind assigns the layout root to both fields.
     */
    @NonNull
    public final ConstraintLayout cartClick;

    @NonNull
    public final ImageView cartIcon;

    /**
     * Private constructor to create a new ViewCartIconBinding object.
     * This constructor is called by the static bind method of the class.
     *
     * @param rootView The root view object of the layout.
     * @param cartClick The ConstraintLayout object of the layout with id `cartClick`.
     * @param cartIcon The ImageView object of the layout with id `cartIcon`.
     */
    private ViewCartIconBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout cartClick,
                                @NonNull ImageView cartIcon) {
        this.rootView = rootView;
        this.cartClick = cartClick;
        this.cartIcon = cartIcon;
    }

    /**
     * Returns the root view object of the layout.
     *
     * @return The root ConstraintLayout object of the layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Static method to inflate the layout and bind the views to the ViewCartIconBinding object.
     *
     * @param inflater The LayoutInflater object to inflate the layout.
     * @return The inflated ViewCartIconBinding object.
     */
    @NonNull
    public static ViewCartIconBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters declared on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Static method to inflate the layout and bind the views to the ViewCartIconBinding object.
     *
     * @param inflater The LayoutInflater object to inflate the layout.
     * @param parent The parent ViewGroup of the inflated layout.
     * @param attachToParent Boolean indicating whether the inflated layout should be attached to the parent ViewGroup or not.
     * @return The inflated and bound ViewCartIconBinding object.
     */
    @NonNull
    public static ViewCartIconBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_cart_icon, parent, false);
        // When attachToParent is true, parent must be non-null. Adding the view here keeps root as
        // the layout's root rather than parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Static method to bind the views to a new ViewCartIconBinding object.
     *
     * @param rootView The root view object of the layout.
     * @return The bound ViewCartIconBinding object.
     * @throws NullPointerException If a required view is missing from the layout.
     */
    @NonNull
    public static ViewCartIconBinding bind(@NonNull View rootView) {
        // The root is cast before the lookup, so a root of the wrong type fails with
        // ClassCastException before the missing-view check runs.
        ConstraintLayout cartClick = (ConstraintLayout) rootView;

        int id;
        id = R.id.cartIcon;
        // Returns null when no descendant of rootView has the id cartIcon.
        ImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
        if (cartIcon == null) {
            // The message ends with the full resource name, in the form package:id/cartIcon.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The second argument is the same object as the first, so cartClick and the root are one
        // view.
        return new ViewCartIconBinding((ConstraintLayout) rootView, cartClick, cartIcon);
    }
}
