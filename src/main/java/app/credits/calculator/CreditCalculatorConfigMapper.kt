/*
 * Converts the network configuration for the credit calculator into its domain form, with an API
 * error carried on the Left of an Either. The class is itself a function type, so an instance can
 * be called like a function or handed to any code that expects such a mapping.
 */
package app.credits.calculator

import app.either2.Either
import errors.AccountErrorSource
import result.ApiResult
import com.galnobex.credits.apply.calculator.domain.model.CreditCalculatorConfiguration
import com.galnobex.credits.back_in_time.data.network.contract.LorviLioCalculatorConfigurationResponse

/**
 * Maps a repository result into the calculator's domain model. A failure passes through as the
 * same Left, so callers see the original error.
 */
class CreditCalculatorConfigMapper : (Either<ApiResult<AccountErrorSource>, LorviLioCalculatorConfigurationResponse>) -> Either<ApiResult<AccountErrorSource>, CreditCalculatorConfiguration> {

    /**
     * The when is exhaustive over Left and Right, so no else branch is needed and nothing is
     * thrown.
     */
    override fun invoke(response: Either<ApiResult<AccountErrorSource>, LorviLioCalculatorConfigurationResponse>): Either<ApiResult<AccountErrorSource>, CreditCalculatorConfiguration> =
        when (response) {
            is Either.Left -> response
            is Either.Right -> {
                // Values are not checked here, so a minimum above its maximum or a zero slider
                // step reaches the domain model unchanged.
                val c = response.value
                // Every field is copied one to one.
                Either.Right(
                    CreditCalculatorConfiguration(
                        minCreditAmount = c.minCreditAmount,
                        maxAllowedCreditAmount = c.maxAllowedCreditAmount,
                        creditAmountSliderStep = c.creditAmountSliderStep,
                        minInstallmentAmount = c.minInstallmentAmount,
                        maxInstallmentAmount = c.maxInstallmentAmount,
                        installmentAmountSliderStep = c.installmentAmountSliderStep,
                        annualPercentageRate = c.annualPercentageRate,
                        annualInterestRate = c.annualInterestRate,
                    )
                )
            }
        }

}
