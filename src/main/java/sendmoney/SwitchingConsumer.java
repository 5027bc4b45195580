/*
 * Consumer that pairs a captured argument with a kind selector, so one class can serve several
 * callbacks. accept casts the captured argument and the incoming value to the types that kind
 * expects, then sets a field or calls a method on them. Kinds 0 to 4 each have their own case, and
 * any other kind falls to the default, which sets the builder's rule.
 */
package sendmoney;

import com.google.android.material.textfield.TextInputLayout;
import com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment.SendMoneyFragment;

import app.payload.AuthorizePaymentState;
import app.payload.SolveZoTransactionQualifier;
import app.payload.ServiceLocator;

import handlers.StringHandler;

import java.util.function.Consumer;

import org.apache.commons.lang3.ArchUtils;
import org.apache.commons.lang3.arch.Processor;
import org.everit.json.schema.ValidationException;

import text.pattern.Rule;

public final class SwitchingConsumer implements Consumer {
    public final Object arg;
    public final int kind;

    public SwitchingConsumer(Object obj, int index){
        this.kind = index;
        this.arg = obj;
    }

    @Override
    public final void accept(Object object){
        int idx = this.kind;
        Object obj = this.arg;
        // Each case casts both values without checks, so a mismatched pairing of kind and argument
        // throws ClassCastException when accept runs.
        switch(idx){
            case 0:
                String error = (String)obj;
                TextInputLayout textInputLayout = (TextInputLayout)object;
                int initialValue = SendMoneyFragment.INITIAL_VALUE;
                // Shows the captured message as the layout's error. A null message would clear it
                // instead, as ErrorClearConsumer does.
                textInputLayout.setError(error);
                break;
            case 1:
                // Hands the captured Processor and the incoming String on, with no further
                // handling here.
                commonslang3.ArchUtilsLambdas.a((Processor)obj, (String)object);
                break;
            case 2:
                ((ServiceLocator)obj).handleValidationError((ValidationException)object);
                break;
            case 3:
                ((AuthorizePaymentState.LoadedState)obj).amount = ((Number)object);
                break;
            case 4:
                ((StringHandler)obj).handle((String)object);
                break;
            default:
                ((SolveZoTransactionQualifier.Builder)obj).rule = ((Rule)object);
                break;
        }
    }
}
