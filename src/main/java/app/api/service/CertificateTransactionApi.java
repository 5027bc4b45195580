/*
 * Retrofit endpoints: a GET returning the certificate as a raw ResponseBody, and a PUT that hides
 * one transaction by its key.
 */
package app.api.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import okhttp3.ResponseBody;

public interface CertificateTransactionApi {
    @GET("pk-certificate")
    Call<ResponseBody> getPkCertificate();

    @PUT("transactions/{transaction_key}/hide")
    Call<Void> hideTransaction(@Path("transaction_key") String transactionKey);
}
