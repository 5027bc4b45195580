/*
 * Declares Retrofit POST endpoints for sign-in, phone-number change, PIN reset and push
 * registration-token update; each method returns an unexecuted Call, and its request object is
 * sent as the body through the Retrofit instance's converter.
 */
package app.api.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.galnobex.mpsdk.pasapi.legacy.SignInUpResponse;
import com.galnobex.mpsdk.pasapi.rest_2.request.ResetPhoneRequest;
import com.galnobex.mpsdk.pasapi.rest_2.request.ResetPinRequest;
import com.galnobex.mpsdk.pasapi.rest_2.request.ResetPinResponse;
import com.galnobex.mpsdk.pasapi.rest_2.request.SignInRequest;
import com.galnobex.mpsdk.pasapi.rest_2.request.UpdateFcmTokenRequest;

public interface AuthApi {
    @POST("auth/sign-in")
    Call<SignInUpResponse> signIn(@Body SignInRequest body);

    @POST("auth/change-phone-number")
    Call<Void> resetPhone(@Body ResetPhoneRequest body);

    @POST("auth/reset-pin")
    Call<ResetPinResponse> resetPin(@Body ResetPinRequest body);

    /**
     * Lives under pas/ rather than auth/, though it shares this interface.
     */
    @POST("pas/update-reg-token")
    Call<Void> updateFCMToken(@Body UpdateFcmTokenRequest body);
}
