package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.commonui.R;

/**
 * This class is used to bind the view default divider layout XML file to the Android view
 * hierarchy. It is part of the View Binding library, which provides null safety and type safety
 * to view references in Android code.
 */
public final class ViewDefaultDividerBinding implements ViewBinding {
    /**
     * The whole layout. bind looks up no children, so any non-null view can be bound.
     */
    @NonNull
    private final View rootView;

    /**
     * Private constructor to create the binding object.
     *
     * @param rootView the root view of the default divider layout.
     */
    private ViewDefaultDividerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the root view of the default divider layout.
     *
     * @return the root view.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the default divider view and returns the binding object.
     *
     * @param inflater the LayoutInflater to use to inflate the view.
     * @return the binding object.
     */
    @NonNull
    public static ViewDefaultDividerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters declared on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the default divider view and returns the binding object.
     *
     * @param inflater the LayoutInflater to use to inflate the view.
     * @param parent the ViewGroup to attach the view to, if desired.
     * @param attachToParent whether to attach the view to the parent ViewGroup.
     * @return the binding object.
     */
    @NonNull
    public static ViewDefaultDividerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_default_divider, parent, false);
        // When attachToParent is true, parent must be non-null. Adding the view here keeps root as
        // the layout's root rather than parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the layout XML file to the provided view and returns the binding object.
     *
     * @param rootView the view to bind the layout XML file to.
     * @return the binding object.
     * @throws NullPointerException if the rootView is null.
     */
    @NonNull
    public static ViewDefaultDividerBinding bind(@NonNull View rootView) {
        // Keeps a null argument from being stored. The constructor itself does not check it,
        // despite the annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewDefaultDividerBinding(rootView);
    }
}
