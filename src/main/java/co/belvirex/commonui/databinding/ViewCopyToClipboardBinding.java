package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * The ViewCopyToClipboardBinding class provides a way to bind and inflate the layout file
 * view_copy_to_clipboard.
 *
 * The copy button and text to copy label views are exposed as fields, and the root
 * toggle group is exposed as the copy container.
 */
public final class ViewCopyToClipboardBinding implements ViewBinding {
    @NonNull
    private final MaterialButtonToggleGroup rootView;

    @NonNull
    public final MaterialButton copyButton;

    /**
     * Same object as rootView, because bind assigns the toggle group root to both fields.
     */
    @NonNull
    public final MaterialButtonToggleGroup copyContainer;

    @NonNull
    public final MaterialButton textToCopyLabel;

    /**
     * Private constructor for ViewCopyToClipboardBinding.
     *
     * @param rootView The root view of the copy to clipboard layout.
     * @param copyButton The copy button view.
     * @param copyContainer The copy container view.
     * @param textToCopyLabel The text to copy label view.
     */
    private ViewCopyToClipboardBinding(@NonNull MaterialButtonToggleGroup rootView, @NonNull MaterialButton copyButton,
                                       @NonNull MaterialButtonToggleGroup copyContainer, @NonNull MaterialButton textToCopyLabel) {
        this.rootView = rootView;
        this.copyButton = copyButton;
        this.copyContainer = copyContainer;
        this.textToCopyLabel = textToCopyLabel;
    }

    /**
     * Returns the root view of the copy to clipboard layout.
     *
     * @return The root view of the copy to clipboard layout.
     */
    @NonNull
    @Override
    public MaterialButtonToggleGroup getRoot() {
        return rootView;
    }

    /**
     * Inflates the copy to clipboard layout file and returns a new ViewCopyToClipboardBinding instance
     * bound to the inflated views.
     *
     * @param inflater The layout inflater.
     * @return A new ViewCopyToClipboardBinding instance bound to the inflated views.
     */
    @NonNull
    public static ViewCopyToClipboardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters declared on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the copy to clipboard layout file and returns a new ViewCopyToClipboardBinding instance
     * bound to the inflated views.
     *
     * @param inflater The layout inflater.
     * @param parent The parent view group to attach the inflated views to.
     * @param attachToParent Whether to attach the inflated views to the parent view group.
     * @return A new ViewCopyToClipboardBinding instance bound to the inflated views.
     */
    @NonNull
    public static ViewCopyToClipboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_copy_to_clipboard, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the inflated views to a new ViewCopyToClipboardBinding instance.
     *
     * @param rootView The root view of the inflated views.
     * @return A new ViewCopyToClipboardBinding instance bound to the inflated views.
     * @throws NullPointerException If a required view is missing from the inflated views.
     */
    @NonNull
    public static ViewCopyToClipboardBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so a break reports the view that was missing.
        int id;
        missingId: {
            id = R.id.copyButton;
            MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }

            // The cast comes after the copyButton lookup. A root without copyButton is therefore
            // reported as a missing view before its type is checked.
            MaterialButtonToggleGroup copyContainer = (MaterialButtonToggleGroup) rootView;

            id = R.id.textToCopyLabel;
            MaterialButton textToCopyLabel = ViewBindings.findChildViewById(rootView, id);
            if (textToCopyLabel == null) {
                break missingId;
            }

            // Reached only when both buttons were found. rootView is passed again as
            // copyContainer, so both fields hold the same toggle group.
            return new ViewCopyToClipboardBinding((MaterialButtonToggleGroup) rootView, copyButton, copyContainer, textToCopyLabel);
        }
        // Reached only through a break. id is copyButton or textToCopyLabel, whichever was found
        // missing first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
