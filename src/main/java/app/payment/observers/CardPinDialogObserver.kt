/*
 * Shows or dismisses the card PIN dialog from a LiveData holder of a card and an optional PIN. A
 * filled holder is consumed and, if it has a PIN, opens a full-window CardPinDialogFragment in the
 * child fragment manager. An empty holder instead clears and closes any such dialog already shown.
 */
package app.payment.observers

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.ui.fragment.CardPinDialogFragment
import com.galnobex.R
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData
import app.util.holder.ValueHolder
import org.parceler.Parcels

class CardPinDialogObserver(private val fragment: PaymentCardsFragment) :
    Observer<ValueHolder<Pair<ExistingPhysicalCardListItemData, String?>>> {
    override fun onChanged(value: ValueHolder<Pair<ExistingPhysicalCardListItemData, String?>>) {
        // A pending value is taken only once; without one, a shown PIN dialog is dismissed
        val (card, code) = value?.takeIf { it.value != null }?.let {
            val pending = it.value ?: throw IllegalStateException("Value has been already acquired once.")
            // Emptying the holder makes any later redelivery of the same object take the dismiss
            // branch instead of reopening the dialog.
            it.value = null
            pending
        }
            ?: run {
                val fragmentTag = fragment.childFragmentManager.findFragmentByTag("card-pin")
                (fragmentTag as? CardPinDialogFragment)?.apply {
                    pin = null
                    dismissAllowingStateLoss()
                }
                return
            }

        val pinCode = code ?: return
        val dialog = CardPinDialogFragment()
        dialog.arguments = Bundle().apply { putParcelable("card", Parcels.wrap(card)) }
        dialog.pin = pinCode
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Phyre_DialogFragment_FillWindow)
        // The tag must match the lookup in the dismiss branch.
        dialog.show(fragment.childFragmentManager.beginTransaction(), "card-pin")
    }
}
