/*
 * Abstract binding base holding a card, a LinearLayout and two nested bindings, walletSummary and
 * walletActions, plus a bindable view model that a subclass sets.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galnobex.wallet_dashboard.ui.PelleLioViewModel;

public abstract class PelleLioBinding3 extends ViewDataBinding {

  @NonNull
  public final CardView card;

  /**
   * Nested bindings are held as binding objects rather than views, so their own views and
   * variables are reached through them.
   */
  @NonNull
  public final PelleLioBinding6 walletSummary;

  @NonNull
  public final PelleLioBaseBinding walletActions;

  @NonNull
  public final LinearLayout container;

  @Bindable
  public PelleLioViewModel viewModel;

  public PelleLioBinding3(Object _bindingComponent, View _root, CardView card,
      PelleLioBinding6 walletSummary, PelleLioBaseBinding walletActions,
      LinearLayout container) {
    // Reserves three local observable slots for the subclass.
    super(_bindingComponent, _root, 3);
    this.card = card;
    this.walletSummary = walletSummary;
    this.walletActions = walletActions;
    this.container = container;
  }

  public abstract void setViewModel(@Nullable PelleLioViewModel viewModel);

}
