package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

/**
 * The `ViewEmbeddedPopupBinding` class provides a way to bind a view to a layout resource.
 * It allows easy access to the views in the layout and provides null safety.
 */
public final class ViewEmbeddedPopupBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view for the down arrow of the popup.
     */
    @NonNull
    public final View arrowDown;

    /**
     * The view for the top arrow of the popup.
     */
    @NonNull
    public final View arrowTop;

    /**
     * The root container of the popup.
     */
    @NonNull
    public final RelativeLayout container;

    /**
     * The card view for the popup's content.
     */
    @NonNull
    public final CardView contentCardView;

    /**
     * The container for the popup's content.
     */
    @NonNull
    public final FrameLayout contentContainer;

    /**
     * Private constructor for the `ViewEmbeddedPopupBinding` class.
     *
     * @param rootView The root view of the layout.
     * @param arrowDown The view for the down arrow of the popup.
     * @param arrowTop The view for the top arrow of the popup.
     * @param container The root container of the popup.
     * @param contentCardView The card view for the popup's content.
     * @param contentContainer The container for the popup's content.
     */
    private ViewEmbeddedPopupBinding(@NonNull RelativeLayout rootView, @NonNull View arrowDown,
                                     @NonNull View arrowTop, @NonNull RelativeLayout container,
                                     @NonNull CardView contentCardView,
                                     @NonNull FrameLayout contentContainer) {
        // All views come from bind, which has already checked that each one exists.
        this.rootView = rootView;
        this.arrowDown = arrowDown;
        this.arrowTop = arrowTop;
        this.container = container;
        this.contentCardView = contentCardView;
        this.contentContainer = contentContainer;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root view of the layout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds it to the `ViewEmbeddedPopupBinding` class.
     *
     * @param inflater The layout inflater to use.
     * @return A new `ViewEmbeddedPopupBinding` instance, inflated and bound to the layout.
     */
    @NonNull
    public static ViewEmbeddedPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters declared on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it to the `ViewEmbeddedPopupBinding` class.
     *
     * @param inflater The layout inflater to use.
     * @param parent The parent view group to which the layout will be added.
     * @param attachToParent Whether to attach the inflated layout to the parent view group.
     * @return A new `ViewEmbeddedPopupBinding` instance, inflated and bound to the layout.
     */
    @NonNull
    public static ViewEmbeddedPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_embedded_popup, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of the layout to the `ViewEmbeddedPopupBinding` class.
     *
     * @param rootView The root view of the layout.
     * @return A new `ViewEmbeddedPopupBinding` instance, bound to the views of the layout.
     * @throws NullPointerException If any required views are missing from the layout.
     */
    @NonNull
    public static ViewEmbeddedPopupBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so a break reports the view that was missing.
        int id;
        // Lookups run in field order; if several views are missing, only the first in this order
        // is reported.
        missingId: {
            id = R.id.arrowDown;
            // The lookup is typed as View, so the arrow may be any kind of view in the layout.
            View arrowDown = ViewBindings.findChildViewById(rootView, id);
            if (arrowDown == null) {
                break missingId;
            }

            id = R.id.arrowTop;
            View arrowTop = ViewBindings.findChildViewById(rootView, id);
            if (arrowTop == null) {
                break missingId;
            }

            // container is the root itself, not a child found by id. The cast throws
            // ClassCastException if the root is not a RelativeLayout, and it runs only after both
            // arrows were found.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.contentCardView;
            CardView contentCardView = ViewBindings.findChildViewById(rootView, id);
            if (contentCardView == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            // rootView and container are the same RelativeLayout.
            return new ViewEmbeddedPopupBinding((RelativeLayout) rootView, arrowDown, arrowTop,
                    container, contentCardView, contentContainer);
        }
        // Reached only through a break, with id set to the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
