/*
 * Applies each personal IBAN result to IbanViewModel. A Right stores the personal IBAN and, when
 * it is Available, also the holder name, IBAN and SWIFT code. A Left becomes an error dialog state
 * sent through resultEventMutable.
 */
package iban.details

import app.either2.Either
import com.galnobex.personal_iban.domain.model.PersonalIban
import credit.state.ErrorDialogFactory
import errors.AccountErrorSource
import errors.ApiError
import errors.ErrorMapper

class PersonalIbanHandler(
    private val viewModel: IbanViewModel
) : (Either<ApiError<AccountErrorSource>, PersonalIban>) -> Unit {

    override fun invoke(result: Either<ApiError<AccountErrorSource>, PersonalIban>) {
        if (result is Either.Right) {
            val personalIban = result.value
            viewModel.personalIbanMutable.setValue(personalIban)
            // NotSupported only updates personalIbanMutable, so holder, IBAN and SWIFT values from
            // an earlier Available result stay in place.
            when (personalIban) {
                is PersonalIban.Available -> {
                    viewModel.accountHolderName.setValue(personalIban.info.accountHolderName)
                    viewModel.ibanMutable.setValue(personalIban.info.iban)
                    viewModel.swiftCodeMutable.setValue(personalIban.info.swiftCode)
                }
                PersonalIban.NotSupported -> {

                }
            }
        }
        if (result is Either.Left) {
            ErrorMapper
            val error = result.value
            // The default error dialog is built from the error together with the view model.
            viewModel.resultEventMutable.m(ErrorDialogFactory.dialogForErrorDefault(error, viewModel))
        }
    }
}
