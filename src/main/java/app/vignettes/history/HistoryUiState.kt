/*
 * Row types for the vignette history list: an empty marker, a section header, or an active or
 * expired vignette item.
 */
package app.vignettes.history

import com.galnobex.vignettes.domain.model.Vignette

sealed class HistoryUiState {

    object Empty : HistoryUiState()

    data class Header(val headerTitle: String) : HistoryUiState()

    sealed class VignetteItem : HistoryUiState() {
        /**
         * Position flags within the item's own section; a section holding one item sets both to
         * true.
         */
        abstract val isFirstInSection: Boolean
        abstract val isLastInSection: Boolean

        data class Active(
            override val isFirstInSection: Boolean,
            override val isLastInSection: Boolean,
            val vignette: Vignette
        ) : VignetteItem()

        data class Expired(
            override val isFirstInSection: Boolean,
            override val isLastInSection: Boolean,
            val vignette: Vignette
        ) : VignetteItem()
    }
}
