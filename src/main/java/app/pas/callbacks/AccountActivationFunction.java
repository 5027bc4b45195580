/*
 * Kotlin one-argument callback that takes a configuration result and tells the module of its
 * activation flow that the account is activated, passing on the code-verification listener it was
 * built with.
 */
package app.pas.callbacks;

import com.galnobex.configuration.domain.model.ConfigurationModel;
import com.galnobex.mpsdk.impl.PaymentModuleImpl;
import com.galnobex.mpsdk.impl.PaymentModuleImpl.ActivationFlow;
import com.galnobex.mpsdk.pasapi.legacy.CodeVerificationListener;
import kotlin.jvm.functions.Function1;

public final class AccountActivationFunction implements Function1 {

    public final PaymentModuleImpl.ActivationFlow outer;

    public final CodeVerificationListener legacy;

    public AccountActivationFunction(PaymentModuleImpl.ActivationFlow outer, CodeVerificationListener codeVerificationListener) {
        this.outer = outer;
        this.legacy = codeVerificationListener;
    }

    @Override
    public final Object invoke(Object obj) {
        ConfigurationModel configurationModel = (ConfigurationModel) obj;
        PaymentModuleImpl.ActivationFlow payment = this.outer;
        // Activation is reported whatever the configuration holds. The listener notified is the
        // one given at construction.
        payment.module.handleAccountActivated(this.legacy);
        // Function1 must return an object, and Unit.INSTANCE is Kotlin's value for no result.
        return kotlin.Unit.INSTANCE;
    }
}
