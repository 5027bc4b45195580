/*
 * Gets the pending amount for an account by reading pending invoices from the repository held by
 * the wrapped use case and keeping only the response's amount. Left errors are kept unchanged, and
 * k converts the mapped sj0.l_2 into the returned dj0.g_2.
 */
package app.ixvaza.flow

import app.either2.Either
import com.galnobex.domain.money.Money
import errors.AccountErrorSource
import result.ApiResult

class GetIxvaZaAmountUseCase(
    val getPendingValroLixForIdentifierUseCase: GetIxvaZaUseCase,
) {
     fun getPendingAmount(account: String): dj0.g_2<Either<ApiResult<AccountErrorSource>, Money>> =
         sj0.l_2(getPendingValroLixForIdentifierUseCase.valroLixRepository.getPendingInvoices(account)) {
             when (it) {
                is Either.Left -> it
                is Either.Right -> Either.Right(it.value.amount)
            }
        }.k()

}
