package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

/**
 * This class represents the 'view_loading_dialog' layout file.
 * It allows access to the views defined in the layout and simplifies working with them.
 */
public final class ViewLoadingDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar loadingProgressBar;

    /**
     * Constructs a new ViewLoadingDialogBinding instance with the specified root view and progress bar.
     * @param rootView The root view of the 'view_loading_dialog' layout file.
     * @param loadingProgressBar The ProgressBar instance that is represented in the 'view_loading_dialog' layout file.
     */
    private ViewLoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingProgressBar) {
        this.rootView = rootView;
        this.loadingProgressBar = loadingProgressBar;
    }

    /**
     * Returns the root view of the 'view_loading_dialog' layout file.
     *
     * @return The root view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters declared on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_loading_dialog, parent, false);
        // When attachToParent is true, parent must be non-null. Adding the view here keeps root as
        // the layout's root rather than parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming loadingProgressBar if that view is not found under
     * rootView.
     */
    @NonNull
    public static ViewLoadingDialogBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.loadingProgressBar;
        // Returns null when no descendant of rootView has the id loadingProgressBar.
        ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (loadingProgressBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new ViewLoadingDialogBinding((LinearLayout) rootView, loadingProgressBar);
    }
}
