/*
 * Holds typed references into the activity_background_webview layout, whose root is a WebView, so
 * getRoot and backgroundWebview return the same object. Callers can inflate the layout here,
 * optionally attaching it to a parent, or pass an existing root to bind.
 */
package co.belvirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.app.R;

public final class ActivityBackgroundWebviewBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView backgroundWebview;

  private ActivityBackgroundWebviewBinding(@NonNull WebView rootView,
      @NonNull WebView backgroundWebview) {
    this.rootView = rootView;
    this.backgroundWebview = backgroundWebview;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the addView call below is the only step that attaches
    // the root; passing attachToParent as true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_background_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundWebviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here because the root itself is the WebView; a root of any other
    // type throws ClassCastException.
    WebView backgroundWebview = (WebView) rootView;

    return new ActivityBackgroundWebviewBinding((WebView) rootView, backgroundWebview);
  }
}
