/*
 * Holds the repository that SolveZoEligibilityMaybeSupplier calls for the eligibility lookup.
 */
package solvezo

class GetSolveZoEligibilityCriteriaUseCase(val solveZoRepository: SolveZoRepository)
