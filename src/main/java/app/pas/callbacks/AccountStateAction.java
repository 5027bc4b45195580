/*
 * Finishes account activation by branching on the module's current card status. When the status is
 * COMPLETED, it first requests the configuration with the flag true. Activation is then reported
 * only after the result passes through ConfigurationMapper to AccountActivationFunction. Any other
 * status reports activation at once. The configuration subscription is added to the module's
 * container, beside the module's other subscriptions.
 */
package app.pas.callbacks;

import app.reactive2.RxExtensionsKt2;
import app.status.CardStatus;
import com.galnobex.mpsdk.impl.PaymentModuleImpl;
import com.galnobex.mpsdk.impl.PaymentModuleImpl.ActivationFlow;
import com.galnobex.mpsdk.pasapi.legacy.CodeVerificationListener;
import kotlin.jvm.functions.Function0;

public final class AccountStateAction implements Function0 {

    public final PaymentModuleImpl.ActivationFlow outer;

    public final CodeVerificationListener legacy;

    public AccountStateAction(PaymentModuleImpl.ActivationFlow outer, CodeVerificationListener codeVerificationListener) {
        this.outer = outer;
        this.legacy = codeVerificationListener;
    }

    @Override
    public final Object invoke() {
        PaymentModuleImpl.ActivationFlow activationFlow = this.outer;
        PaymentModuleImpl paymentModuleImpl = activationFlow.module;
        CardStatus userAccountState = paymentModuleImpl.getUserAccountState();
        CardStatus cardStatus = CardStatus.COMPLETED;
        CodeVerificationListener codeVerificationListener = this.legacy;
        // Enum constants are singletons, so == is an exact identity test. A null state fails the
        // test and takes the immediate branch below.
        if (userAccountState == cardStatus) {
            // ConfigurationMapper gets the same flow and listener, so the later callback reaches
            // this same module.
            vj0.c_2 subscription = RxExtensionsKt2.subscribe(PaymentModuleImpl.getConfigUseCase(paymentModuleImpl).getConfiguration(true), fj0.a_2.a(), new ConfigurationMapper(activationFlow, codeVerificationListener));
            PaymentModuleImpl.getContainer(paymentModuleImpl).add(subscription);
            return kotlin.Unit.INSTANCE;
        }
        // Reached for every status other than COMPLETED, null included, and skips the
        // configuration request.
        paymentModuleImpl.handleAccountActivated(codeVerificationListener);
        return kotlin.Unit.INSTANCE;
    }
}
