package solvezo

import configuration.ConfigurationFlow

/**
 * Bundles eligibility lookup with the configuration flow; SolveZoEligibilityMaybeSupplier uses
 * only the first.
 */
class SolveZoEligibilityUseCase(
    val getSolveZoEligibilityCriteriaUseCase: GetSolveZoEligibilityCriteriaUseCase,
    val executeIfConfigurationEnabledUseCase: ConfigurationFlow
)
