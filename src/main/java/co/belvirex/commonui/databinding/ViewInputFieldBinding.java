package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * This class represents the layout file `view_input_field.xml`.
 * It provides a way to access the views in the layout.
 * Each view has a public field with the same name as the view's id in the layout file.
 */
public final class ViewInputFieldBinding implements ViewBinding {
    @NonNull
    private final TextInputLayout rootView;

    @NonNull
    public final MaterialAutoCompleteTextView autoCompleteTextView;

    /**
     * Same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * bind always passes the same TextInputLayout as both rootView and inputLayout.
     */
    private ViewInputFieldBinding(@NonNull TextInputLayout rootView,
                                  @NonNull MaterialAutoCompleteTextView autoCompleteTextView, @NonNull TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.autoCompleteTextView = autoCompleteTextView;
        this.inputLayout = inputLayout;
    }

    /**
     * Returns the TextInputLayout root, which is also exposed as inputLayout.
     */
    @Override
    @NonNull
    public TextInputLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout file `view_input_field.xml` and returns a ViewInputFieldBinding instance
     * for the inflated view.
     *
     * @param inflater The LayoutInflater to use to inflate the view.
     * @return A ViewInputFieldBinding instance for the inflated view.
     */
    @NonNull
    public static ViewInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters declared on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout file `view_input_field.xml` and returns a ViewInputFieldBinding instance
     * for the inflated view.
     *
     * @param inflater The LayoutInflater to use to inflate the view.
     * @param parent The parent view to attach the inflated view to.
     * @param attachToParent Whether to attach the inflated view to the parent view.
     * @return A ViewInputFieldBinding instance for the inflated view.
     */
    @NonNull
    public static ViewInputFieldBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_input_field, parent, false);
        // When attachToParent is true, parent must be non-null. Adding the view here keeps root as
        // the layout's root rather than parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given view to the layout file `view_input_field.xml` and returns a
     * ViewInputFieldBinding instance for the view.
     *
     * @param rootView The view to bind to the layout file.
     * @return A ViewInputFieldBinding instance for the bound view.
     * @throws NullPointerException If one of the views in the layout file is missing.
     */
    @NonNull
    public static ViewInputFieldBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.autoCompleteTextView;
        // Returns null when no descendant of rootView has this id. A view with the id but of
        // another type throws ClassCastException on assignment.
        MaterialAutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
        if (autoCompleteTextView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast twice, to the same object. It must be a TextInputLayout, or
        // ClassCastException is thrown.
        return new ViewInputFieldBinding((TextInputLayout) rootView, autoCompleteTextView, (TextInputLayout) rootView);
    }
}
