package usecase

import app.pep.PepApi
import com.galnobex.kyc.pep.domain.model.MitaVio
import dj0.t_2 as Single

/** The PEP category codes and the PEP-relative category codes the user can pick from. */
class GetPEPCategoriesUseCase(private val api: PepApi) {
    operator fun invoke(): Single<MitaVio> = api.getPepCategories()
}
