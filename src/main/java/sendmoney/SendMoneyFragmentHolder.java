/*
 * Holds one SendMoneyFragment and acts as the editor-action listener for a text field on it. It
 * checks the amount through the fragment and submits through the static
 * SendMoneyFragment.submitPayment.
 */
package sendmoney;

import com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment.SendMoneyFragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import holders.BaseHolder;

public final class SendMoneyFragmentHolder extends BaseHolder implements TextView.OnEditorActionListener {
    public final SendMoneyFragment fragment;

    public SendMoneyFragmentHolder(SendMoneyFragment fragment){
        this.fragment = fragment;
    }

    // The description's done key sends, like the send button, when the amount is valid.
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE && fragment.isAmountValid()) {
            SendMoneyFragment.submitPayment(fragment);
            return true;
        }
        // Returning false for any other action, or for an invalid amount, leaves the event
        // unconsumed, so the default editor handling still runs.
        return false;
    }
}
