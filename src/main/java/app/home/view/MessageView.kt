/*
 * Small view contract: supplies a label and shows an error string.
 */
package app.home.view

interface MessageView {
    fun getLabel(): String

    fun showError(error: String)
}
