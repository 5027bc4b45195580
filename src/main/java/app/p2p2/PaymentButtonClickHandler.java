/*
 * Primary-button listener for send-money dialogs: a click looks up the activity's send-money
 * fragment and asks it to refresh its send button; DaldaLixInitializer installs it.
 */
package app.p2p2;

import com.galnobex.core.daldalix.DaldaLixDialogFragment;
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity;

public final class PaymentButtonClickHandler implements DaldaLixDialogFragment.PrimaryButtonListener {
    public final SendMoneyActivity activity;

    public PaymentButtonClickHandler(SendMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick() {
        int requestCode = SendMoneyActivity.DEFAULT_REQUEST_CODE;
        activity.findSendMoneyFragment().updateSendButton();

    }
}
