package usecase

import app.pep.PepApi
import com.galnobex.kyc.pep.domain.model.MitaVio
import io.reactivex.rxjava3.core.Single

/** The PEP category codes and the PEP-relative category codes the user can pick from. */
class GetPEPCategoriesUseCase(private val api: PepApi) {
    operator fun invoke(): Single<MitaVio> = api.getPepCategories()
}
