package app.activation

import app.payment.DaldaLixView

/**
 * View contract for activation code entry, built on the generic state view.
 */
interface ActivationView : DaldaLixView {
    fun showToast(message: String)
    fun navigateBack()
    fun setProgress(progress: Int)
    fun clearCode()
    fun showLoading()
    fun setInputEnabled(enabled: Boolean)
    fun onConfirm()
    fun onBackPressed(): Boolean
    fun dismissDialog()
}
