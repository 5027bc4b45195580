/*
 * Callers construct it from found views and read the four public final fields; getRoot returns the
 * ConstraintLayout widened to View.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/** Plain view holder of the web view screen: its toolbar, progress bar and web view. */
public final class WebViewBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final LinearProgressIndicator progressBar;
  public final Toolbar toolbar;
  public final WebView webView;

  /**
   * No null checks are made; a missing view stays null in its final field.
   */
  public WebViewBinding(ConstraintLayout root, LinearProgressIndicator progressBar, Toolbar toolbar, WebView webView) {
    this.root = root;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
