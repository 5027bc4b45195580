/*
 * Handles a calculator configuration result. On Right it applies the configuration, sets
 * creditAmountFloatMutable to the maximum allowed credit amount and passes null to _result.m. On
 * Left it passes the default error dialog built for the request error.
 */
package app.support

import app.either2.Either
import app.functional2.ThrowingConsumer
import com.galnobex.credits.apply.calculator.domain.model.CreditCalculatorConfiguration
import credit.state.ErrorDialogFactory
import errors.AccountErrorSource
import result.RequestError

class ConfigurationResultConsumer<T>(private val viewModel: LorviLioCalculatorViewModel) : ThrowingConsumer<T> {
    override fun accept(t: T) {
        val result = t as Either<*, *>

        (result as? Either.Right<*>)?.let {
            val configuration = it.value as CreditCalculatorConfiguration
            viewModel.applyConfiguration(configuration)
            viewModel.creditAmountFloatMutable.value = configuration.maxAllowedCreditAmount.value.toFloat()
            viewModel._result.m(null)
        }

        (result as? Either.Left<*>)?.let {
            // Only RequestError is checked at runtime, because generic arguments are erased, so a
            // Left holding any other type throws ClassCastException.
            viewModel._result.m(ErrorDialogFactory.dialogForStateDefault(it.value as RequestError<AccountErrorSource>, viewModel.resourceManager))
        }
    }

}
