package app.ui.fragment;

import androidx.lifecycle.MutableLiveData;

import virtualcard.CardFormState;

/**
 * View model of the physical card PIN screen (layout_physical_card_pin_info): the PIN shown under
 * the card, and the card item drawn by the included list-item layout.
 */
public class PaymentCardViewModel {
    /** The card drawn above the PIN. */
    public interface CardItem extends CardFormState {
    }

    public final MutableLiveData<String> pin = new MutableLiveData<>();
    public CardItem cardItem;
}
