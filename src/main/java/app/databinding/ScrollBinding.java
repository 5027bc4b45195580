/*
 * Wraps a single ScrollView as a plain view binding; getRoot returns that ScrollView and nothing
 * is bound.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollBinding implements ViewBinding {
  @NonNull
  public final ScrollView scrollView;

  public ScrollBinding(@NonNull ScrollView scrollView) {
    this.scrollView = scrollView;
  }

  @Override
  public final View getRoot() {
    return scrollView;
  }

}
