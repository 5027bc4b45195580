/*
 * Zero-argument function that runs one of two error handlers, chosen by case number, each with the
 * stored target and error listener. Case 0 returns whatever handleResetGenericError returns. Any
 * other number treats the listener as SignInParams, calls handleGenericErrorFor on the module of
 * the sign-in flow, and returns Unit.
 */
package app.pas.callbacks;

import auth.SignInParams;

import com.galnobex.mpsdk.api.io.ErrorListener;
import com.galnobex.mpsdk.api.io.LoginErrorListener;
import com.galnobex.mpsdk.impl.PaymentModuleImpl;
import kotlin.jvm.functions.Function0;

public final class RequestSupplier implements Function0 {
    public final int caseId;
    public final Object target;
    public final ErrorListener listener;

    @Override
    public final Object invoke() {
        int i = this.caseId;
        ErrorListener errorListener = this.listener;
        Object obj = this.target;
        switch (i) {
            case 0:
                return PaymentModuleImpl.handleResetGenericError((PaymentModuleImpl) obj, (LoginErrorListener) errorListener);
            default:
                PaymentModuleImpl.SignInFlow resetCallback = (PaymentModuleImpl.SignInFlow) obj;
                // The stored listener must really be a SignInParams here, or this cast throws
                // ClassCastException.
                SignInParams signInParams = (SignInParams) errorListener;
                PaymentModuleImpl.handleGenericErrorFor(resetCallback.module, signInParams);
                return kotlin.Unit.INSTANCE;
        }
    }

    public RequestSupplier(Object obj, ErrorListener errorListener, int i) {
        this.caseId = i;
        this.target = obj;
        this.listener = errorListener;
    }
}
