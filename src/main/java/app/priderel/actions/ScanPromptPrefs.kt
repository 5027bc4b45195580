/*
 * A persisted flag for the barcode scan prompt, which PrideRelRepository sets, reads and clears.
 */
package app.priderel.actions

interface ScanPromptPrefs {

    fun markPromptShown()

    fun clear()

    fun isPromptShown(): Boolean
}
