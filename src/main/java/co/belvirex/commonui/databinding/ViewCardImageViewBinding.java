package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.commonui.R;

/**
 * This class provides a way to inflate and bind the layout and views for the card image view.
 * It implements the ViewBinding interface to provide easy access to the views within its associated layout.
 * The class is associated with the layout file `view_card_image_view.xml`.
 */
public final class ViewCardImageViewBinding implements ViewBinding {

    @NonNull
    private final ImageView rootView;

    /**
     * Same object as rootView, because bind uses the root itself as the image view.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Private constructor to create a new ViewCardImageViewBinding object.
     * This constructor is called by the static bind method of the class.
     *
     * @param rootView The root view object of the layout.
     * @param imageView The ImageView object in the layout.
     */
    private ViewCardImageViewBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    /**
     * Returns the root view object of the layout.
     *
     * @return The root ImageView object of the layout.
     */
    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    /**
     * Static method to inflate the layout and bind the views to the ViewCardImageViewBinding object.
     *
     * @param inflater The LayoutInflater object to inflate the layout.
     * @return The inflated ViewCardImageViewBinding object.
     */
    @NonNull
    public static ViewCardImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Static method to inflate the layout and bind the views to the ViewCardImageViewBinding object.
     *
     * @param inflater The LayoutInflater object to inflate the layout.
     * @param parent The parent ViewGroup of the inflated layout.
     * @param attachToParent Boolean indicating whether the inflated layout should be attached to the parent ViewGroup or not.
     * @return The inflated and bound ViewCardImageViewBinding object.
     */
    @NonNull
    public static ViewCardImageViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_card_image_view, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Static method to bind the views to a new ViewCardImageViewBinding object.
     *
     * @param rootView The root view object of the layout.
     * @return The bound ViewCardImageViewBinding object.
     * @throws NullPointerException If the rootView argument is null.
     */
    @NonNull
    public static ViewCardImageViewBinding bind(@NonNull View rootView) {
        // Keeps a null argument out of the fields. Casting null to ImageView would succeed, and
        // the constructor would then store null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup by id is done, since the root is the image view. A root of another type throws
        // ClassCastException.
        ImageView imageView = (ImageView) rootView;

        // The same view is passed twice, so rootView and imageView always refer to one object.
        return new ViewCardImageViewBinding(imageView, imageView);
    }
}
