/*
 * Kotlin function that is invoked with a sign-in/up response. It wraps a SignInSubscriber for that
 * response in an sj0.a_2 source, applies j and f to it, and subscribes an observer that pairs
 * SuccessConsumer with MultiCallback case 1. Both of these also carry the sign-up params. The
 * observer is then added to the module's container.
 */
package app.pas.callbacks;

import app.callbacks2.MultiCallback;
import auth.SignUpParams;

import com.galnobex.mpsdk.impl.PaymentModuleImpl;
import com.galnobex.mpsdk.pasapi.legacy.SignInUpResponse;
import kotlin.jvm.functions.Function1;

public final class PhoneCheckHandler implements Function1 {
    public final PaymentModuleImpl.SignUpFlow callbackHolder;
    public final SignUpParams listener;

    public PhoneCheckHandler(PaymentModuleImpl.SignUpFlow phoneCallbackHolder, SignUpParams signUpParams) {
        this.callbackHolder = phoneCallbackHolder;
        this.listener = signUpParams;
    }

    @Override
    public final Object invoke(Object obj) {
        SignInUpResponse signInUpResponse = (SignInUpResponse) obj;
        PaymentModuleImpl.SignUpFlow phoneCallbackHolder = this.callbackHolder;
        // getClass() is called only to throw NullPointerException early if the holder is null.
        phoneCallbackHolder.getClass();
        SignInSubscriber signInSubscriber = new SignInSubscriber(phoneCallbackHolder, signInUpResponse);
        dj0.t_2 single = new sj0.a_2<>(signInSubscriber).j(bk0.a_2.b).f(fj0.a_2.a());
        SignUpParams signUpParams = this.listener;
        SuccessConsumer successConsumer = new SuccessConsumer(phoneCallbackHolder, signUpParams);
        MultiCallback multiCallback = new MultiCallback(signUpParams, 1);
        mj0.f_2 observer = new mj0.f_2<>(successConsumer, multiCallback);
        // Subscription happens here; the observer is registered in the module's container only
        // after this call returns.
        single.a(observer);
        // Kept so the subscription is disposed together with the payment module.
        PaymentModuleImpl.getContainer(phoneCallbackHolder.module).add(observer);
        // Returns Unit at once. The outcome reaches callers through the observer's callbacks, not
        // through this return value.
        return kotlin.Unit.INSTANCE;
    }
}
