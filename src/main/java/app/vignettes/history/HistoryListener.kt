/*
 * Callbacks for picking a vignette by its id and for going back.
 */
package app.vignettes.history

interface HistoryListener {
    fun onVignetteSelected(vignetteId: String)
    fun onBack()
}
