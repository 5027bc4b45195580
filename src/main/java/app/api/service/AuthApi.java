package app.api.service;

import bp0.o_2;

import com.galnobex.mpsdk.pasapi.legacy.SignInUpResponse;
import com.galnobex.mpsdk.pasapi.rest_2.request.ResetPhoneRequest;
import com.galnobex.mpsdk.pasapi.rest_2.request.ResetPinRequest;
import com.galnobex.mpsdk.pasapi.rest_2.request.ResetPinResponse;
import com.galnobex.mpsdk.pasapi.rest_2.request.SignInRequest;
import com.galnobex.mpsdk.pasapi.rest_2.request.UpdateFcmTokenRequest;

public interface AuthApi {
    /**
     * All requests take a body object. Phone changes go to auth/change-phone-number.
     */
    @o_2("auth/sign-in")
    yo0.b_2<SignInUpResponse> signIn(@bp0.a_2 SignInRequest body);

    @o_2("auth/change-phone-number")
    yo0.b_2<Void> resetPhone(@bp0.a_2 ResetPhoneRequest body);

    @o_2("auth/reset-pin")
    yo0.b_2<ResetPinResponse> resetPin(@bp0.a_2 ResetPinRequest body);

    /**
     * The FCM token is sent under pas/, not auth/, unlike the other calls here.
     */
    @o_2("pas/update-reg-token")
    yo0.b_2<Void> updateFCMToken(@bp0.a_2 UpdateFcmTokenRequest body);
}
