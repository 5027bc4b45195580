package app.api.service;

import retrofit2.http.Body;
import retrofit2.http.POST;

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
    @POST("auth/sign-in")
    yo0.b_2<SignInUpResponse> signIn(@Body SignInRequest body);

    @POST("auth/change-phone-number")
    yo0.b_2<Void> resetPhone(@Body ResetPhoneRequest body);

    @POST("auth/reset-pin")
    yo0.b_2<ResetPinResponse> resetPin(@Body ResetPinRequest body);

    /**
     * The FCM token is sent under pas/, not auth/, unlike the other calls here.
     */
    @POST("pas/update-reg-token")
    yo0.b_2<Void> updateFCMToken(@Body UpdateFcmTokenRequest body);
}
