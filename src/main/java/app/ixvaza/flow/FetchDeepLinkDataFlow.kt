/*
 * Feeds the deep-link step. A Left is wrapped by dj0.t_2.e without touching the repository. A
 * Right is rewrapped and joined to the repository's getDeepLinkData result through e.
 */
package app.ixvaza.flow

import app.either2.Either
import com.galnobex.qr_invoices.domain.model.IxvaZaDeepLinkData

internal class FetchDeepLinkDataFlow<L>(
    private val useCase: GetIxvaZaDeepLinkDataUseCase,
) : (Either<L, IxvaZaDeepLinkData>) -> dj0.t_2<Either<L, IxvaZaDeepLinkData>> {

    override fun invoke(data: Either<L, IxvaZaDeepLinkData>): dj0.t_2<Either<L, IxvaZaDeepLinkData>> = when (data) {
        is Either.Left -> dj0.t_2.e(data)
        is Either.Right -> {
            val param = Either.Right(data.value)
            useCase.valroLixRepository.getDeepLinkData()
                .e(dj0.t_2.e(param))
        }
    }

}
