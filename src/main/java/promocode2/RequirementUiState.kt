/*
 * Lets this package use the promo-code UI state type by its short name.
 */
package promocode2

typealias RequirementUiState = com.galnobex.ui.promocode.ui.RequirementUiState
