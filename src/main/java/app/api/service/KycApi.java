/*
 * Retrofit KYC endpoints; the two GETs return Object, leaving the response's shape to the
 * converter.
 */
package app.api.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface KycApi {
    @GET("kyc/info")
    Call<Object> getStatus();

    @GET("kyc/limits")
    Call<Object> getKYCInfo();

    /**
     * Multipart upload: the file part plus a text part named type.
     */
    @Multipart
    @POST("kyc/upload-file")
    Call<ResponseBody> postKycDocument(@Part MultipartBody.Part file, @Part("type") RequestBody type);

    @POST("kyc/request-verification")
    Call<ResponseBody> requestVerification();
}
