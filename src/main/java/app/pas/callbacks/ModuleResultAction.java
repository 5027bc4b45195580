/*
 * No-argument sign-up callback that passes its SignUpParams callback to the module's generic error
 * handling. It holds no state beyond the two references given at construction.
 */
package app.pas.callbacks;

import auth.SignUpParams;
import com.galnobex.mpsdk.impl.PaymentModuleImpl;
import com.galnobex.mpsdk.impl.PaymentModuleImpl.SignUpFlow;
import kotlin.jvm.functions.Function0;

public final class ModuleResultAction implements Function0 {

    public final PaymentModuleImpl.SignUpFlow outer;

    public final SignUpParams callback;

    public ModuleResultAction(PaymentModuleImpl.SignUpFlow outer, SignUpParams callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        PaymentModuleImpl.SignUpFlow payment = this.outer;
        // The handler is static and takes the module explicitly, here the module of the enclosing
        // sign-up flow.
        PaymentModuleImpl.handleGenericErrorFor(payment.module, this.callback);
        return kotlin.Unit.INSTANCE;
    }
}
