/*
 * Declares a GET of the pk-certificate path returning a raw ResponseBody.
 */
package certificates

import retrofit2.http.GET
import dj0.t_2
import okhttp3.ResponseBody
import retrofit2.Response as w_2

interface CertificateApi {

    @GET("pk-certificate")
    fun fetchCertificate(): t_2<w_2<ResponseBody>>
}
