/*
 * Turns the configuration request's ResultWrapper into whatever ResultKt.onSuccess returns. It
 * hands onSuccess an AccountActivationFunction built from the same flow and listener, so
 * activation is reported only if onSuccess invokes that function.
 */
package app.pas.callbacks;

import app.result.ResultKt;
import app.result.ResultWrapper;
import com.galnobex.mpsdk.impl.PaymentModuleImpl;
import com.galnobex.mpsdk.pasapi.legacy.CodeVerificationListener;
import kotlin.jvm.functions.Function1;

public final class ConfigurationMapper implements Function1 {

    public final PaymentModuleImpl.ActivationFlow outer;

    public final CodeVerificationListener legacy;

    public ConfigurationMapper(PaymentModuleImpl.ActivationFlow outer, CodeVerificationListener codeVerificationListener) {
        this.outer = outer;
        this.legacy = codeVerificationListener;
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException if the emitted item is not a ResultWrapper.
        ResultWrapper wrapper = (ResultWrapper) obj;
        PaymentModuleImpl.ActivationFlow payment = this.outer;
        return ResultKt.onSuccess(wrapper, new AccountActivationFunction(payment, this.legacy));
    }
}
