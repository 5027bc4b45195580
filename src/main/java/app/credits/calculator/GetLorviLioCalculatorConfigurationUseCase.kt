package app.credits.calculator

import app.lorvilio.LorviLioRepository

/**
 * Holds only the repository, whose calculateInstallment fetches the calculator configuration.
 */
class GetLorviLioCalculatorConfigurationUseCase(val repository: LorviLioRepository)
