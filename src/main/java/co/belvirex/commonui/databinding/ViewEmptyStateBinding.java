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
 * The ViewEmptyStateBinding class represents the binding for the layout of the empty state view.
 * This class provides access to the views used to represent the empty state in the app.
 */
public final class ViewEmptyStateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, because bind assigns the LinearLayout root to both fields.
     */
    @NonNull
    public final LinearLayout emptyStateContainer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView noResultsDescriptionLabel;

    @NonNull
    public final TextView noResultsLabel;

    /**
     * Private constructor for the ViewEmptyStateBinding class.
     * This constructor is called by the bind() method to create a new instance of the class.
     *
     * @param rootView The root view of the empty state layout.
     * @param emptyStateContainer The empty state container layout.
     * @param icon The empty state icon view.
     * @param noResultsDescriptionLabel The empty state description label view.
     * @param noResultsLabel The empty state label view.
     */
    private ViewEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyStateContainer,
                                  @NonNull ImageView icon, @NonNull TextView noResultsDescriptionLabel,
                                  @NonNull TextView noResultsLabel) {
        this.rootView = rootView;
        this.emptyStateContainer = emptyStateContainer;
        this.icon = icon;
        this.noResultsDescriptionLabel = noResultsDescriptionLabel;
        this.noResultsLabel = noResultsLabel;
    }

    /**
     * Returns the root view of the empty state layout.
     * This method is used by the ViewBinding interface.
     *
     * @return The root view of the empty state layout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the empty state layout and binds it to the ViewEmptyStateBinding instance.
     * This method creates a new instance of the ViewEmptyStateBinding class and inflates the layout into it.
     *
     * @param inflater The LayoutInflater used to inflate the empty state layout.
     * @return A new instance of the ViewEmptyStateBinding class.
     */
    @NonNull
    public static ViewEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters declared on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the empty state layout and binds it to the ViewEmptyStateBinding instance.
     * This method creates a new instance of the ViewEmptyStateBinding class and inflates the layout into it.
     *
     * @param inflater The LayoutInflater used to inflate the empty state layout.
     * @param parent   The parent view group to attach the inflated layout to, if any. This parameter can be null.
     * @param attachToParent A boolean indicating whether to attach the inflated layout to the parent view group, if any.
     * @return A new instance of the ViewEmptyStateBinding class.
     */
    @NonNull
    public static ViewEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_empty_state, parent, false);
        // When attachToParent is true, parent must be non-null. Adding the view here keeps root as
        // the layout's root rather than parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the empty state layout to the ViewEmptyStateBinding instance.
     * This method finds the views in the layout and binds them to the ViewEmptyStateBinding instance.
     *
     * @param rootView The root view of the empty state layout.
     * @return A new instance of the ViewEmptyStateBinding class.
     */
    @NonNull
    public static ViewEmptyStateBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so a break reports the view that was missing.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException rather than with a missing-view message.
            LinearLayout emptyStateContainer = (LinearLayout) rootView;
            // Lookups run in field order: icon, then the description label, then the title label.
            // Only the first missing one is reported.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.noResultsDescriptionLabel;
            TextView noResultsDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (noResultsDescriptionLabel == null) {
                break missingId;
            }

            id = R.id.noResultsLabel;
            TextView noResultsLabel = ViewBindings.findChildViewById(rootView, id);
            if (noResultsLabel == null) {
                break missingId;
            }

            // rootView and emptyStateContainer are the same LinearLayout.
            return new ViewEmptyStateBinding((LinearLayout) rootView, emptyStateContainer, icon,
                    noResultsDescriptionLabel, noResultsLabel);
        }
        // Reached only through a break, with id set to the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
