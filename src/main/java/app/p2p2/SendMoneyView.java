/*
 * View contract for the send-money screen; the handlers get it from the presenter's getView and
 * cast it to SendMoneyActivity, so they rely on that activity being the implementer.
 */
package app.p2p2;

import com.galnobex.domain.money.Money;
import com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment.SendMoneyFragment;

import currency.Currency2;

import java.math.BigDecimal;

public interface SendMoneyView {

    void setListener(SendMoneyFragment.SendRequest request);

    void showStep(int step);

    boolean isValidAmount(BigDecimal amount, String currency);

    void showFee(Double fee);

    void showLimit(Double limit);

    void showConfirmation(Money amountToSend, Currency2 currency);

}
