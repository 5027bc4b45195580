/*
 * Builds and sends the sign-in request when the callback receives a string value. It first stores
 * the NFC flag on the module. It then adds the encrypted RGK only if the module's check reports
 * NFC enabled. Finally it queues the request on the module's sign-in/up service, with a
 * SignInCallback carrying the flow and the caller's callback.
 */
package app.pas.callbacks;

import app.wallet.ServiceMode;
import auth.SignInParams;
import com.galnobex.mpsdk.impl.PaymentModuleImpl;
import com.galnobex.mpsdk.impl.PaymentModuleImpl.SignInFlow;
import com.galnobex.mpsdk.impl.SignInCallback;
import com.galnobex.mpsdk.pasapi.rest_2.request.SignInRequest;
import device.DeviceInfo2;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class SignInRequestFunction implements Function1 {

    public final PaymentModuleImpl.SignInFlow outer;

    public final Boolean nfcEnabled;

    public final String name;

    public final String code;

    public final DeviceInfo2 account;

    public final ServiceMode session;

    public final List tags;

    public final SignInParams callback;

    public SignInRequestFunction(PaymentModuleImpl.SignInFlow outer, Boolean bool, String str, String str2, DeviceInfo2 deviceInfo, ServiceMode serviceMode, List list, SignInParams callback) {
        this.outer = outer;
        this.nfcEnabled = bool;
        this.name = str;
        this.code = str2;
        this.account = deviceInfo;
        this.session = serviceMode;
        this.tags = list;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        PaymentModuleImpl.SignInFlow payment = this.outer;
        // Unboxing throws NullPointerException for a null flag, before the module is touched or
        // anything is sent.
        boolean booleanValue = this.nfcEnabled.booleanValue();
        PaymentModuleImpl paymentModuleImpl = payment.module;
        // The flag is written before the check on the next line runs.
        paymentModuleImpl.setNfcEnabled(booleanValue);
        // When the check fails, the request carries null in place of the RGK.
        String rgk = PaymentModuleImpl.checkNfcEnabled(paymentModuleImpl) ? paymentModuleImpl.getEncryptedRgk() : null;
        // Argument order is fixed. The received value goes second, between name and code, and the
        // platform string is always "ANDROID".
        SignInRequest signInRequest = new SignInRequest(this.name, (String) obj, this.code, rgk, this.account, "ANDROID", this.session, this.tags);
        // The outcome is handled by SignInCallback with the same flow and callback. This method
        // only queues the call and returns Unit.
        PaymentModuleImpl.getSignInUpServiceOf(paymentModuleImpl).signIn(signInRequest).enqueue(new SignInCallback(payment, this.callback));
        return kotlin.Unit.INSTANCE;
    }
}
