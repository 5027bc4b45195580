/*
 * Base for payment fragments. It holds the chosen recipient contact, requires subclasses to supply
 * their progress view, and reports "send" as the screen group for every subclass.
 */
package sendmoney;

import app.ui.ButterKnifeFragment;

import com.galnobex.ui.payment.custom_view.PaymentProgressView;

import contacts2.PhoneContact;

public abstract class PaymentBaseFragment<T> extends ButterKnifeFragment {

    public PhoneContact recipient;

    public abstract PaymentProgressView getProgressView();

    @Override
    public final String getScreenGroup(){
        return "send";
    }
}
