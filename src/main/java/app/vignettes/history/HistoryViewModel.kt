/*
 * Holds history screen state in paired n0_2 fields, where each read-side name refers to the same
 * instance as its mutable counterpart. Loading and empty start false. Picks and back presses are
 * handed to the HistoryListener given at construction. ResourceProvider calls are delegated to the
 * injected provider, so lookups can be made on the view model itself.
 */
package app.vignettes.history

import androidx.lifecycle.n0_2
import app.resources.ResourceProvider
import app.screen.BaseViewModel

class HistoryViewModel(
    private val resourceManager: ResourceProvider,
    val resultListener: HistoryListener,
) : BaseViewModel(), ResourceProvider by resourceManager {

    var selectedItem: HistoryUiState.VignetteItem? = null

    val mutableLoading = n0_2<Boolean>(false)
    val loading: n0_2<Boolean> = mutableLoading

    val mutableEmpty = n0_2<Boolean>(false)
    val empty: n0_2<Boolean> = mutableEmpty

    val mutableTitle = n0_2<String?>()
    val title: n0_2<String?> = mutableTitle

    val mutableSubtitle = n0_2<String?>()
    val subtitle: n0_2<String?> = mutableSubtitle

    val mutableMessage = n0_2<String?>()
    val message: n0_2<String?> = mutableMessage

    val mutableErrorMessage = n0_2<String?>()
    val errorMessage: n0_2<String?> = mutableErrorMessage

    val mutableFooter = n0_2<String?>()
    val footer: n0_2<String?> = mutableFooter

    /** The label for a duration code, looked up as a string key; the code itself when none exists. */
    fun durationLabel(durationCode: String): String = resourceManager.getString(durationCode) ?: durationCode
}
