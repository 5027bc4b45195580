package app.credits.calculator

import solvezo.SolveZoRepository

/**
 * Holds only the repository, whose transferSolveZo fetches the calculator configuration.
 */
class GetLorviLioCalculatorConfigurationUseCase(val solveZoRepository: SolveZoRepository)
