package sendmoney;

import com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment.SendMoneyFragment;

import holders.BaseHolder;

/**
 * Holds a fixed reference to one SendMoneyFragment; it cannot be reassigned.
 */
public final class SendMoneyFragmentHolder extends BaseHolder {
    public final SendMoneyFragment fragment;

    public SendMoneyFragmentHolder(SendMoneyFragment fragment){
        this.fragment = fragment;
    }

    /** Done on the description field stores the focused input and hides the keyboard. */
    @Override
    public boolean onEditorAction(android.widget.TextView view, int actionId, android.view.KeyEvent event) {
        if (actionId != android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        SendMoneyFragment.storeFocusedInput(fragment);
        return true;
    }
}
