/*
 * Consumer whose action is chosen by kind. Kind 0 clears the error shown on a TextInputLayout; any
 * other kind passes the value to NavigationTab.registerTab.
 */
package sendmoney;

import com.google.android.material.textfield.TextInputLayout;
import com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment.SendMoneyFragment;

import app.settings2.NavigationTab;

import java.util.function.Consumer;

public final class ErrorClearConsumer implements Consumer {
    public final int kind;

    public ErrorClearConsumer(int index){
        this.kind = index;
    }

    @Override
    public final void accept(Object object){
        // The value must match the kind, a TextInputLayout for 0 and a NavigationTab otherwise, or
        // the cast throws ClassCastException.
        switch(this.kind){
            case 0:
                TextInputLayout textInputLayout = (TextInputLayout)object;
                int initialValue = SendMoneyFragment.INITIAL_VALUE;
                textInputLayout.setError(null);
                break;
            default:
                NavigationTab.registerTab((NavigationTab)object);
                break;
        }
    }
}
