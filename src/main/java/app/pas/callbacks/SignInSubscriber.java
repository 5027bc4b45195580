/*
 * Source body for the sign-up flow. On subscribe, it stores SIGN_UP under "signInMode" in
 * preferences, sets up UI state from the sign-in/up response, and emits the response's user id. An
 * exception in any of these steps goes through AppHelpers.rethrowIfFatal and is then offered to
 * the emitter as an error.
 */
package app.pas.callbacks;

import com.galnobex.mpsdk.api.io.AuthMode;
import com.galnobex.mpsdk.impl.PaymentModuleImpl;
import com.galnobex.mpsdk.impl.PaymentModuleImpl.SignUpFlow;
import com.galnobex.mpsdk.pasapi.legacy.SignInUpResponse;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class SignInSubscriber implements dj0.w_2 {

    public final PaymentModuleImpl.SignUpFlow outer;

    public final SignInUpResponse legacyRequest;

    public SignInSubscriber(PaymentModuleImpl.SignUpFlow outer, SignInUpResponse legacyRequest) {
        this.outer = outer;
        this.legacyRequest = legacyRequest;
    }

    @Override
    public final void subscribe(dj0.u_2 emitter) {
        SignInUpResponse signInUpResponse = this.legacyRequest;
        PaymentModuleImpl payment = this.outer.module;
        try {
            // Preferences are written first, so the mode stays stored even if UI initialisation
            // throws afterwards.
            PaymentModuleImpl.getPreferencesOf(payment).putObject(AuthMode.SIGN_UP, "signInMode");
            PaymentModuleImpl.initUiStateAfterSignInUpFor(payment, signInUpResponse);
            // The user id is emitted only if both earlier steps complete without throwing.
            String userId = signInUpResponse.getUserId();
            ((sj0.a_2.a_3) emitter).a(userId);
        } catch (Exception exc) {
            // Called before the emitter sees the exception.
            app.common.AppHelpers.rethrowIfFatal(exc);
            // If the emitter does not take the error, the error goes to RxJavaPlugins.onError instead of being
            // dropped.
            if(!((sj0.a_2.a_3) emitter).b(exc)) {
                RxJavaPlugins.onError(exc);
            }
        }
    }
}
