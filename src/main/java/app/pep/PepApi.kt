package app.pep

import com.galnobex.kyc.pep.domain.model.MitaVio
import dj0.t_2 as Single
import retrofit2.http.GET

/** The server's politically-exposed-person declaration API. */
interface PepApi {
    @GET("kyc/pep/categories")
    fun getPepCategories(): Single<MitaVio>
}
