package vignetteorder

import app.either2.Either
import app.vignettesdomain.VignettesRepository
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.data_types.union.ofU2First
import com.galnobex.payment.data.network.contract.PaymentSpecificError
import com.galnobex.vignettes.buy.order.domain.model.VignetteOrder
import com.galnobex.vignettes.details.domain.model.VignetteDetails
import errors.AccountErrorSource
import errors.ApiError
import errors.DomainApiError
import io.reactivex.rxjava3.core.Single

/**
 * Finishes a vignette order: pays it with the encrypted PIN. A failure comes back in the
 * account-or-payment union the confirmation screen reads, the account error as its first member.
 */
class VignetteOrderRepository(private val repository: VignettesRepository) {
    operator fun invoke(order: VignetteOrder, encryptedPin: String): Single<Either<ApiError<Union.U2<AccountErrorSource, PaymentSpecificError>>, VignetteDetails>> =
        repository.payForOrder(order, encryptedPin).map { result ->
            when (result) {
                is Either.Right -> result
                is Either.Left -> Either.Left(
                    when (val error = result.value) {
                        is DomainApiError -> DomainApiError(Union.U2.ofU2First<AccountErrorSource, PaymentSpecificError>(error.error))
                        // The other errors carry no payload of the domain type.
                        else -> @Suppress("UNCHECKED_CAST") (error as ApiError<Union.U2<AccountErrorSource, PaymentSpecificError>>)
                    }
                )
            }
        }
}
