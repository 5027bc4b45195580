/*
 * Abstract data binding for a card item layout that exposes its MaterialCardView and inflates the
 * layout_rv_item_cardview_container layout; subclasses supply the binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.galnobex.R;

public abstract class CardItemBinding extends ViewDataBinding {
  public final MaterialCardView cardView;

  public CardItemBinding(Object bindingComponent, @NonNull View root,
      MaterialCardView cardView) {
    // The zero passed as the observed-field count means no LiveData or observable slots are
    // reserved for this layout.
    super(bindingComponent, root, 0);
    this.cardView = cardView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflates without attaching, so the parent only supplies layout parameters and the caller
    // adds the root view itself.
    return (CardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_rv_item_cardview_container, parent, false, null);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return (CardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_rv_item_cardview_container, parent, attachToParent, null);
  }
}
