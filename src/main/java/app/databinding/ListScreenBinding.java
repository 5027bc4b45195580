/*
 * Abstract binding for a list screen that stores a toolbar, a RecyclerView with an empty-state
 * text and two buttons, and holds an OccupationViewModel that a concrete subclass sets through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.occupation.selection.OccupationViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {
  public static final int NONE;

  public final TextView emptyText;

  public final RecyclerView itemList;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final Toolbar toolbar;

  /**
   * Left null by the constructor until the subclass's setViewModel assigns it.
   */
  public OccupationViewModel viewModel;

  static {
    NONE = 0;
  }

  public ListScreenBinding(Object _bindingComponent, View _root, Button primaryButton,
      Button secondaryButton, TextView emptyText, RecyclerView itemList, Toolbar toolbar) {
    // Three local observable field slots are reserved, so the subclass's registrations must use
    // slot ids below three.
    super(_bindingComponent, _root, 3);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.emptyText = emptyText;
    this.itemList = itemList;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(OccupationViewModel viewModel);
}
