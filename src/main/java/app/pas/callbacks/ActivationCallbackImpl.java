/*
 * Adapts the activation manager's completion callback to a static logging method on the payment
 * module. It passes on the success flag and the message unchanged, together with the module given
 * at construction.
 */
package app.pas.callbacks;

import com.sylatix.mpsdk.walletusabilitylayer.api.WulActivationManager;
import com.galnobex.mpsdk.impl.PaymentModuleImpl;

public final class ActivationCallbackImpl implements WulActivationManager.ActivationCallback {
    public final PaymentModuleImpl paymentModule;

    @Override // com.sylatix.mpsdk.walletusabilitylayer.api.WulActivationManager.ActivationCallback
    public final void activationComplete(boolean z, String str) {
        PaymentModuleImpl.logSetupResult(this.paymentModule, z, str);
    }

    public ActivationCallbackImpl(PaymentModuleImpl paymentModuleImpl) {
        this.paymentModule = paymentModuleImpl;
    }
}
