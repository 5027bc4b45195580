/*
 * Abstract binding base for a screen with an extended floating action button, a RecyclerView and a
 * toolbar, bound to a history view model. The static inflate method builds it from a layout
 * resource.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.vignettes.history.VignettesHistoryViewModel;

public abstract class PlanFabBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  public VignettesHistoryViewModel viewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  public PlanFabBinding(Object _bindingComponent, View _root,
      ExtendedFloatingActionButton fab, RecyclerView list, Toolbar toolbar) {
    // One local observable slot is reserved for the subclass.
    super(_bindingComponent, _root, 1);
    this.fab = fab;
    this.list = list;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable VignettesHistoryViewModel viewModel);


  public static PlanFabBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil returns the binding generated for fragment_vignettes_history. It must be a
    // PlanFabBinding, or the generic cast fails with a ClassCastException.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.galnobex.R.layout.fragment_vignettes_history, parent, attachToParent);
  }
}
