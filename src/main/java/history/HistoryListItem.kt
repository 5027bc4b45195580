package history

import app.vignettes.history.HistoryUiState

/** The history list's rows as the screen names them: a placeholder is the loading row. */
object HistoryListItem {
    val Placeholder: HistoryUiState = HistoryUiState.Empty
}
