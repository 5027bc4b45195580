/*
 * Abstract binding base for a price row with title, subtitle, description, price and footer texts.
 * It has four bindable variables, and a subclass implements their setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import transactiondetail.TransactionDetailViewModel;

public abstract class PriceRowBinding extends ViewDataBinding {

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @Bindable
  public String title;

  @Bindable
  public String subtitle;

  @Bindable
  public TransactionDetailViewModel price;

  /**
   * A primitive, so it stays false until setHighlighted is called.
   */
  @Bindable
  public boolean highlighted;

  public PriceRowBinding(Object _bindingComponent, View _root, TextView descriptionView,
      TextView footerView, TextView priceView, TextView subtitleView, TextView titleView) {
    // Five local observable slots are reserved for the subclass.
    super(_bindingComponent, _root, 5);
    this.descriptionView = descriptionView;
    this.footerView = footerView;
    this.priceView = priceView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  /**
   * Title and subtitle accept null, as the annotations state; setHighlighted takes a primitive, so
   * it cannot receive null.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setPrice(@Nullable TransactionDetailViewModel price);

  public abstract void setHighlighted(boolean highlighted);

}
