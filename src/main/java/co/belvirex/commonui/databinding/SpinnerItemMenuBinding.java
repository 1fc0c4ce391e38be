package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

/**
 * The SpinnerItemMenuBinding class is a ViewBinding class for the spinner_item_menu layout.
 * It provides access to the views defined in the layout file.
 */
public final class SpinnerItemMenuBinding implements ViewBinding {

    // Root view of the layout
    @NonNull
    private final ConstraintLayout rootView;

    // Spinner object defined in the layout
    @NonNull
    public final AppCompatSpinner menuItemSpinner;

    /**
     * Private constructor for SpinnerItemMenuBinding class.
     * This constructor is used internally by the bind method to create a new object of this class.
     *
     * @param rootView        Root view of the layout.
     * @param menuItemSpinner Spinner object defined in the layout.
     */
    private SpinnerItemMenuBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatSpinner menuItemSpinner) {
        // Both arguments come from bind, which has already found the spinner and cast the root, so
        // no checks are repeated here.
        this.rootView = rootView;
        this.menuItemSpinner = menuItemSpinner;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return Root view of the layout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Static method to inflate the layout and bind it to a new SpinnerItemMenuBinding object.
     *
     * @param inflater           LayoutInflater object used to inflate the layout.
     * @param parent             ViewGroup object used as the parent view of the layout.
     * @param attachToParent     Boolean value indicating whether to attach the inflated layout to the parent view.
     * @return                   New SpinnerItemMenuBinding object.
     * @throws NullPointerException if the layout file does not contain a required view with the specified ID.
     */
    @NonNull
    public static SpinnerItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflate the layout
        View root = inflater.inflate(R.layout.spinner_item_menu, parent, false);

        // Attach the inflated layout to the parent view if required
        if (attachToParent) {
            // Inflating with attachToParent false and adding the view here keeps root as the
            // layout's own root; inflating with true would return parent instead. When
            // attachToParent is true, parent must be non-null, since addView is called on it.
            parent.addView(root);
        }

        // Bind the layout to a new SpinnerItemMenuBinding object
        return bind(root);
    }

    /**
     * Static method to inflate the layout and bind it to a new SpinnerItemMenuBinding object.
     *
     * @param inflater LayoutInflater object used to inflate the layout.
     * @return         New SpinnerItemMenuBinding object.
     */
    @NonNull
    public static SpinnerItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters declared on the layout's root are not applied, so
        // the caller sets them when adding the view.
        return inflate(inflater, null, false);
    }

    /**
     * Static method to bind the inflated layout to a new SpinnerItemMenuBinding object.
     *
     * @param rootView Root view of the inflated layout.
     * @return         New SpinnerItemMenuBinding object.
     * @throws NullPointerException if the layout file does not contain a required view with the specified ID.
     */
    @NonNull
    public static SpinnerItemMenuBinding bind(@NonNull View rootView) {
        // Assigned only on the failure path, so the message below always names menuItemSpinner.
        int id;
        // Find the Spinner view with the specified ID in the layout
        AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, R.id.menuItemSpinner);
        // findChildViewById returns null when no descendant of rootView carries this id, for
        // example when bind is given the root of another layout.
        if (spinner == null) {
            id = R.id.menuItemSpinner;
            String missingId = rootView.getResources().getResourceName(id);
            // The message ends with the full resource name, in the form
            // package:id/menuItemSpinner.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Bind the layout to a new SpinnerItemMenuBinding object
        return new SpinnerItemMenuBinding((ConstraintLayout) rootView, spinner);
    }
}
