/*
 * Adapts the personal IBAN endpoint to the domain data source by mapping each response into a
 * PersonalIban value.
 */
package app.personal.iban

import app.either2.Either
import app.reactive2.FunctionAdapter1
import com.galnobex.personal_iban.data.network.contract.PersonalIbanInfoResponse
import com.galnobex.personal_iban.domain.model.PersonalIban
import dj0.b_2
import domain.PersonalIbanDataSource
import errors.AccountErrorSource
import errors.ApiError
import rx.single.supplier.d
import oj0.h0_2

class PersonalIbanRepository(val personalIbanService: PersonalIbanApi) : PersonalIbanDataSource {

    override fun observePersonalIban() =
        h0_2(
            personalIbanService.getPersonalIban().k(),
            FunctionAdapter1 { result: Either<ApiError<AccountErrorSource>, PersonalIbanInfoResponse> ->
                when (result) {
                    is Either.Left -> result
                    is Either.Right -> {
                        val bankAccountInfo = result.value.bankAccountInfo
                        // When bankAccountInfo is present it becomes Available; when it is null
                        // the result is NotSupported, still on the Right, so a missing account is
                        // a success rather than an error.
                        val personalIban = if (bankAccountInfo != null) {
                            PersonalIban.Available(bankAccountInfo)
                        } else {
                            PersonalIban.NotSupported
                        }
                        Either.Right(personalIban)
                    }
                }
            }
        )

    override fun clear(): b_2 {
        return d.a
    }
}
