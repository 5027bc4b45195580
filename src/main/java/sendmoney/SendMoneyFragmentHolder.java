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
}
