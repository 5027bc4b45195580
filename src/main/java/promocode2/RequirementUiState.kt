package promocode2

/**
 * This is the element type of actionItems. Its subclasses stay within this module.
 */
sealed class RequirementUiState
