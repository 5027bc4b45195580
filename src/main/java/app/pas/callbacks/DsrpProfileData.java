package app.pas.callbacks;

import auth.SignInParams;

import com.galnobex.mpsdk.impl.PaymentModuleImpl;
import kotlin.jvm.functions.Function0;

/**
 * The sign-in PIN step's failure action: hands the generic error to the sign-in flow's module with
 * the caller's sign-in params as listener.
 */
public final class DsrpProfileData implements Function0 {
    public final PaymentModuleImpl.SignInFlow outer;
    public final SignInParams callback;
    public final int kind;

    public DsrpProfileData(PaymentModuleImpl.SignInFlow outer, SignInParams callback, int kind) {
        this.outer = outer;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        PaymentModuleImpl.handleGenericErrorFor(this.outer.module, this.callback);
        return kotlin.Unit.INSTANCE;
    }
}
