package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

/**
 * Binding for the view_inline_selector_pill layout. Its root is a ConstraintLayout, and five child
 * views must all be found among its descendants.
 */
public final class ViewInlineSelectorPillBinding implements ViewBinding {
    /**
     * The root view of the ViewInlineSelectorPill.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The divider view.
     */
    @NonNull
    public final View dividerView;

    /**
     * The fade view.
     */
    @NonNull
    public final View fadeView;

    /**
     * The recycler view of the ViewInlineSelectorPill.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The text view representing a static height of the ViewInlineSelectorPill.
     */
    @NonNull
    public final TextView staticHeightTextView;

    /**
     * The text view containing the title of the ViewInlineSelectorPill.
     */
    @NonNull
    public final TextView titleTextView;

    /**
     * Constructs a new ViewInlineSelectorPillBinding with the given views.
     * @param rootView The root view of the ViewInlineSelectorPill.
     * @param dividerView The divider view.
     * @param fadeView The fade view.
     * @param recyclerView The recycler view of the ViewInlineSelectorPill.
     * @param staticHeightTextView The text view representing a static height of the ViewInlineSelectorPill.
     * @param titleTextView The text view containing the title of the ViewInlineSelectorPill.
     */
    private ViewInlineSelectorPillBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull View dividerView,
                                          @NonNull View fadeView,
                                          @NonNull RecyclerView recyclerView,
                                          @NonNull TextView staticHeightTextView,
                                          @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.fadeView = fadeView;
        this.recyclerView = recyclerView;
        this.staticHeightTextView = staticHeightTextView;
        this.titleTextView = titleTextView;
    }

    /**
     * Returns the root view of the ViewInlineSelectorPill.
     * @return The root view of the ViewInlineSelectorPill.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout of the ViewInlineSelectorPill with a LayoutInflater.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A ViewInlineSelectorPillBinding object with the inflated views.
     */
    @NonNull
    public static ViewInlineSelectorPillBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters declared on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout of the ViewInlineSelectorPill with a LayoutInflater.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The ViewGroup into which the inflated layout will be inserted.
     * @param attachToParent Whether the inflated layout should be attached to the ViewGroup.
     * @return A ViewInlineSelectorPillBinding object with the inflated views.
     */
    @NonNull
    public static ViewInlineSelectorPillBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_inline_selector_pill, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the views in the inflated layout and returns a ViewInlineSelectorPillBinding object
     * @param rootView The root view of the inflated layout.
     * @return A ViewInlineSelectorPillBinding object with the views found in the layout.
     * @throws NullPointerException if a required view is missing from the layout.
     */
    @NonNull
    public static ViewInlineSelectorPillBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so a break reports the view that was missing.
        int id;
        // Lookups run in field order; if several views are missing, only the first in this order
        // is reported.
        missingId: {
            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.fadeView;
            View fadeView = ViewBindings.findChildViewById(rootView, id);
            if (fadeView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // findChildViewById is generic, so the type is checked on assignment. A view with this
            // id that is not a RecyclerView throws ClassCastException here, not the missing-view
            // exception.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.staticHeightTextView;
            TextView staticHeightTextView = ViewBindings.findChildViewById(rootView, id);
            if (staticHeightTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Reached only when all five views were found. The cast requires the root to be a
            // ConstraintLayout.
            return new ViewInlineSelectorPillBinding((ConstraintLayout) rootView, dividerView,
                    fadeView, recyclerView, staticHeightTextView, titleTextView);
        }
        // Reached only through a break, with id set to the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
