package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

/**
 * A ViewBinding class for the view_arrow_button layout file.
 * This class provides access to the views defined in the layout file.
 */
public final class ViewArrowButtonBinding implements ViewBinding {

    /**
     * The root view of the layout file.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The arrowImageView ImageView in the layout file.
     */
    @NonNull
    public final ImageView arrowImageView;

    /**
     * The bottomDivider View in the layout file.
     */
    @NonNull
    public final View bottomDivider;

    /**
     * The labelTextView TextView in the layout file.
     */
    @NonNull
    public final TextView labelTextView;

    /**
     * The topDivider View in the layout file.
     */
    @NonNull
    public final View topDivider;

    /**
     * Constructor for the ViewArrowButtonBinding class.
     *
     * @param rootView       The root view of the layout file.
     * @param arrowImageView The arrowImageView ImageView in the layout file.
     * @param bottomDivider  The bottomDivider View in the layout file.
     * @param labelTextView  The labelTextView TextView in the layout file.
     * @param topDivider     The topDivider View in the layout file.
     */
    private ViewArrowButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowImageView,
                                   @NonNull View bottomDivider, @NonNull TextView labelTextView,
                                   @NonNull View topDivider) {
        this.rootView = rootView;
        this.arrowImageView = arrowImageView;
        this.bottomDivider = bottomDivider;
        this.labelTextView = labelTextView;
        this.topDivider = topDivider;
    }

    /**
     * Returns the RelativeLayout that bind cast and stored, not a copy.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Creates a new instance of the ViewArrowButtonBinding class.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new instance of the ViewArrowButtonBinding class.
     */
    @NonNull
    public static ViewArrowButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters declared on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance of the ViewArrowButtonBinding class.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent   The ViewGroup used to create the LayoutParams.
     * @param attachToParent Whether or not to attach the inflated view to the given ViewGroup.
     * @return A new instance of the ViewArrowButtonBinding class.
     */
    @NonNull
    public static ViewArrowButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflate the layout of the view.
        View root = inflater.inflate(R.layout.view_arrow_button, parent, false);
        // When attachToParent is true, parent must be non-null. Adding the view here, not through
        // inflate, keeps root as the layout's root rather than parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Creates a new instance of the ViewArrowButtonBinding class.
     *
     * @param rootView The root view of the layout file.
     * @return A new instance of the ViewArrowButtonBinding class.
     */
    @NonNull
    public static ViewArrowButtonBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so when the block is left early the message
        // names the view that was missing.
        int id;
        // Lookups run in field order; if several views are missing, only the first one in this
        // order is reported.
        missingId: {
            id = R.id.arrowImageView;
            ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
            if (arrowImageView == null) {
                break missingId;
            }

            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.labelTextView;
            TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
            if (labelTextView == null) {
                break missingId;
            }

            id = R.id.topDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The cast throws ClassCastException if
            // the layout root is not a RelativeLayout.
            return new ViewArrowButtonBinding((RelativeLayout) rootView, arrowImageView, bottomDivider, labelTextView, topDivider);
        }
        // Reached only through a break, with id set to the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
