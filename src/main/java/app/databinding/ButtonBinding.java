/*
 * Holds the two views of a button layout, a ConstraintLayout container and a Button, as a plain
 * view binding whose getRoot returns the container; nothing is bound or observed here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonBinding implements ViewBinding {
  public final ConstraintLayout actionContainer;

  public final Button progressView;

  public ButtonBinding(@NonNull ConstraintLayout actionContainer, @NonNull Button progressView) {
    this.actionContainer = actionContainer;
    this.progressView = progressView;
  }

  @Override
  public final View getRoot() {
    return actionContainer;
  }

}
