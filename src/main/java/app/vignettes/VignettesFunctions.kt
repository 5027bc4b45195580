package app.vignettes

/** The vignettes eligibility step FunctionAdapterGolf hands on as an Rx function. */
typealias VignettesEligibilityMapper = (Any?) -> Any?

/** The vignettes prompt check FunctionAdapterMikeTwo hands on as an Rx function. */
typealias VignettesPromptCheck = (Any?) -> Any?
