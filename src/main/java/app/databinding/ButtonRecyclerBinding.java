/*
 * Declares the button and list view of a layout together with an OccupationViewModel variable, and
 * leaves setViewModel to the concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.occupation.ui.OccupationViewModel;

public abstract class ButtonRecyclerBinding extends ViewDataBinding {
  public static final int INITIAL_VALUE;

  public final Button button;

  public final RecyclerView recyclerView;

  public OccupationViewModel vm;

  static {
    INITIAL_VALUE = 0;
  }

  public ButtonRecyclerBinding(
      Object _bindingComponent,
      View _root,
      Button button,
      RecyclerView recyclerView
  ) {
    // The trailing 1 is the number of observable field slots the base class keeps for this layout.
    super(_bindingComponent, _root, 1);
    this.button = button;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(OccupationViewModel vm);
}
