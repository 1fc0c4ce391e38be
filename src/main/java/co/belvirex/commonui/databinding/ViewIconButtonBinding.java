package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

/**
 * Binding for the view_icon_button layout. Its root is a LinearLayout, and arrowImageView,
 * iconImageView and labelTextView must all be found among its descendants.
 */
public final class ViewIconButtonBinding implements ViewBinding {
    /**
     * The LinearLayout that serves as the root view of the view icon button.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The ImageView that displays an arrow icon.
     */
    @NonNull
    public final ImageView arrowImageView;

    /**
     * The ImageView that displays an icon.
     */
    @NonNull
    public final ImageView iconImageView;

    /**
     * The TextView that displays the label of the icon button.
     */
    @NonNull
    public final TextView labelTextView;

    /**
     * Constructor for ViewIconButtonBinding class.
     * @param rootView Root view of the ViewIconButtonBinding.
     * @param arrowImageView ImageView for the arrow icon.
     * @param iconImageView ImageView for the icon.
     * @param labelTextView TextView for the label.
     */
    private ViewIconButtonBinding(@NonNull LinearLayout rootView,
                                  @NonNull ImageView arrowImageView,
                                  @NonNull ImageView iconImageView,
                                  @NonNull TextView labelTextView) {
        this.rootView = rootView;
        this.arrowImageView = arrowImageView;
        this.iconImageView = iconImageView;
        this.labelTextView = labelTextView;
    }

    /**
     * Returns the root view of the ViewIconButtonBinding.
     * @return Root view of the ViewIconButtonBinding.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the view_icon_button layout with the given LayoutInflater and returns the created ViewIconButtonBinding
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The created ViewIconButtonBinding.
     */
    @NonNull
    public static ViewIconButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters declared on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the view_icon_button layout with the given LayoutInflater and returns the created ViewIconButtonBinding
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The ViewGroup into which the created ViewIconButtonBinding will be placed.
     * @param attachToParent Indicates whether the inflated layout should be attached to the parent ViewGroup.
     * @return The created ViewIconButtonBinding.
     */
    @NonNull
    public static ViewIconButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_icon_button, parent, false);
        // When attachToParent is true, parent must be non-null. Adding the view here, not through
        // inflate, keeps root as the layout's root rather than parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Creates a ViewIconButtonBinding object by finding the necessary views in the given rootView
     * and returning the created ViewIconButtonBinding
     * @param rootView The View used to find the necessary views for the ViewIconButtonBinding.
     * @return The created ViewIconButtonBinding.
     */
    @NonNull
    public static ViewIconButtonBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so a break reports the view that was missing.
        int id;
        // Lookups run in field order; if several views are missing, only the first in this order
        // is reported.
        missingId: {
            id = R.id.arrowImageView;
            ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
            if (arrowImageView == null) {
                break missingId;
            }

            id = R.id.iconImageView;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.labelTextView;
            TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
            if (labelTextView == null) {
                break missingId;
            }

            // Reached only when all three views were found. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ViewIconButtonBinding((LinearLayout) rootView, arrowImageView, iconImageView,
                    labelTextView);
        }
        // Reached only through a break. The message ends with the full resource name, such as
        // package:id/iconImageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
