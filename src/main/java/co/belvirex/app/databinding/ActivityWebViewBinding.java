/*
 * Binds the activity_web_view layout, a ConstraintLayout root with a toolbar and a FrameLayout
 * container. bind finds the two children by ID in order and, if either is absent, throws an
 * exception naming the first missing one; inflate builds the tree and then delegates to bind.
 */
package co.belvirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout webviewActivityContainer;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull FrameLayout webviewActivityContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webviewActivityContainer = webviewActivityContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so only the addView call below attaches the root, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Keeps the ID of the last lookup so the exception below can name the view that was missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview_activity_container;
      FrameLayout webviewActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewActivityContainer == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root of the wrong type surfaces as
      // ClassCastException rather than as the missing-view error.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, toolbar,
          webviewActivityContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
