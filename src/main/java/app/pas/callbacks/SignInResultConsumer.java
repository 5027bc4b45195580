/*
 * Consumer that starts PIN submission for sign-in from a three-part item holding device info, a
 * string and a service mode. It builds a SignInRequestFunction from its own stored values plus the
 * item's parts. It pairs that function with a DsrpProfileData built from the same flow and
 * callback. Both go to PinSubmitKt.submitPin, together with the payload and the encrypt use case
 * from getEncryptWithPASPKUseCase.
 */
package app.pas.callbacks;

import app.wallet.ServiceMode;
import auth.SignInParams;
import com.galnobex.mpsdk.impl.PaymentModuleImpl;
import com.galnobex.mpsdk.impl.PaymentModuleImpl.SignInFlow;
import device.DeviceInfo2;
import java.util.List;
import security.EncryptUseCase;

public final class SignInResultConsumer implements ij0.e_2 {

    public final PaymentModuleImpl.SignInFlow outer;

    public final byte[] payload;

    public final Boolean nfcEnabled;

    public final String token;

    public final List items;

    public final SignInParams callback;

    public SignInResultConsumer(PaymentModuleImpl.SignInFlow outer, byte[] payload, Boolean bool, String str, List list, SignInParams callback) {
        this.outer = outer;
        this.payload = payload;
        this.nfcEnabled = bool;
        this.token = str;
        this.items = list;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        fk0.o_2 configAndInfoAndServiceMode = (fk0.o_2) obj;
        PaymentModuleImpl.SignInFlow payment = this.outer;
        // These casts fix the item layout: a is DeviceInfo2, b is a String and c is a ServiceMode.
        // Any other layout throws ClassCastException.
        DeviceInfo2 deviceInfo = (DeviceInfo2) configAndInfoAndServiceMode.a;
        String str = (String) configAndInfoAndServiceMode.b;
        ServiceMode serviceMode = (ServiceMode) configAndInfoAndServiceMode.c;
        PaymentModuleImpl payment2 = payment.module;
        EncryptUseCase encryptUseCase = PaymentModuleImpl.getEncryptWithPASPKUseCase(payment2);
        // The stored token becomes the request's name, and the item's string becomes its code.
        SignInRequestFunction signInRequestFunction = new SignInRequestFunction(payment, this.nfcEnabled, this.token, str, deviceInfo, serviceMode, this.items, this.callback);
        DsrpProfileData dsrpProfileData = new DsrpProfileData(payment, this.callback, 1);
        mj0.f_2 digitizationSubscriber = PinSubmitKt.submitPin(payment2, this.payload, encryptUseCase, signInRequestFunction, dsrpProfileData);
        // The returned subscriber joins the module's container, like the other subscriptions of
        // the flow.
        PaymentModuleImpl.getContainer(payment2).add(digitizationSubscriber);
    }
}
