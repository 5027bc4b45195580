/*
 * Extends DaldaLixView with toggling the submit control and showing a save failure.
 */
package app.ui.legal

import app.payment.DaldaLixView

interface LegalView : DaldaLixView {

    fun setSubmitEnabled(enabled: Boolean)

    fun showSavingError()
}
