/*
 * Retrofit POST endpoints for digitizing, setting up the MPA from a request body, and resetting;
 * digitize and reset send no body and expect no content back.
 */
package app.api.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.galnobex.mpsdk.pasapi.legacy.SetUpMpaResponse;
import com.galnobex.mpsdk.pasapi.rest_2.request.SetupMpaRequest;

public interface DigitizationApi {
    @POST("digitization/digitize")
    Call<Void> digitize();

    @POST("digitization/setup-mpa")
    Call<SetUpMpaResponse> setupMPA(@Body SetupMpaRequest payload);

    @POST("digitization/reset")
    Call<Void> resetDigitization();
}
