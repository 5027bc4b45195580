/*
 * The three states the details screen switches on, with only Loaded carrying sections.
 */
package more.details.ui

sealed interface MoreDetailsState {
    object Idle : MoreDetailsState
    object Loading : MoreDetailsState
    data class Loaded(val sections: List<MoreDetailsSection>) : MoreDetailsState
}
