package certificates

import bp0.f_2
import dj0.t_2
import okhttp3.ResponseBody
import yo0.w_2

interface CertificateApi {

    /**
     * The raw body is returned so the repository parses the certificate bytes.
     */
    @f_2("pk-certificate")
    fun fetchCertificate(): t_2<w_2<ResponseBody>>
}
