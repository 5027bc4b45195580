/*
 * Wraps an existing RelativeLayout as a RootBinding and returns that same layout from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import binding.RootBinding;

public final class RelativeRootBinding implements RootBinding {
  public final RelativeLayout rootLayout;

  public RelativeRootBinding(RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  public final View getRoot() {
    return this.rootLayout;
  }
}
