package app.credits.calculator

import solvezo.SolveZoRepository

/**
 * Holds only the repository, whose calculateInstallment fetches the calculator configuration.
 */
class GetLorviLioCalculatorConfigurationUseCase(val repository: SolveZoRepository)
