package app.vignettes4

import app.common2.Clearable

/**
 * Local manager for the vignette product extension.
 * Handles local state that is related to vignettes.
 */
interface VignettesPrefsManager : Clearable {
    /**
     * Sets the state of the vignettes enabled flag.
     *
     * @param enabled the state to set
     */
    fun setVignettesEnabled(enabled: Boolean)
}
