/*
 * Sign-up success consumer. It marks the module as awaiting activation and only then passes the
 * received string to the caller's onSuccess, so module state is updated before the caller hears of
 * it.
 */
package app.pas.callbacks;

import auth.SignUpParams;
import com.galnobex.mpsdk.impl.PaymentModuleImpl;
import com.galnobex.mpsdk.impl.PaymentModuleImpl.SignUpFlow;

public final class SuccessConsumer implements ij0.e_2 {

    public final PaymentModuleImpl.SignUpFlow outer;

    public final SignUpParams callback;

    public SuccessConsumer(PaymentModuleImpl.SignUpFlow outer, SignUpParams callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // Throws ClassCastException for any item that is not a String.
        String str = (String) obj;
        PaymentModuleImpl.markAwaitingActivation(this.outer.module);
        this.callback.onSuccess(str);
    }
}
