/*
 * Shows a success-image dialog that can close itself. When autoClose is set, the primary button is
 * hidden and autoCloseAction runs once, autoCloseDelay milliseconds later on the main thread. The
 * dialog is dismissed only if that action returns true. A text above the primary button is shown
 * or hidden from two argument keys.
 */
package com.galnobex.core.daldalix

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.galnobex.R

class AutoCloseStateDialog : BaseErrorFragment() {

    var autoClose = false
    /**
     * Defaults to a supplier returning false, so without a replacement the delayed run never
     * dismisses.
     */
    var autoCloseAction: () -> Boolean = FalseAutoCloseSupplier
    /**
     * Milliseconds before autoCloseAction runs; read only when the view is created.
     */
    var autoCloseDelay = 500L
    // Runs the posted auto close; what it still holds is removed when the dialog is destroyed.
    private val autoCloseHandler = Handler(Looper.getMainLooper())


    override val errorImageRes: Int = R.drawable.ic_success

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding the whole setup is skipped, including the auto close.
        val currentBinding = binding ?: return

        if (autoClose) {
            currentBinding.btnPrimary.visibility = View.GONE
            autoCloseHandler.postDelayed({
                val shouldClose = autoCloseAction()
                // dismissAllowingStateLoss lets the dismiss go through even after the state has
                // been saved.
                if (shouldClose) dismissAllowingStateLoss()
            }, autoCloseDelay)
        }

        // A missing arguments bundle or key counts as not visible.
        val shouldShowAboveButtonText = arguments?.getBoolean(KEY_TEXT_ABOVE_PRIMARY_BTN_VISIBLE, false) ?: false
        currentBinding.tvAbovePrimaryBtn.visibility = if (shouldShowAboveButtonText) View.VISIBLE else View.GONE
        currentBinding.tvAbovePrimaryBtn.text = arguments?.getString(KEY_TEXT_ABOVE_PRIMARY_BTN)
    }

    override fun onDestroy() {
        autoCloseHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    interface StateComponent {
    }


    private object FalseAutoCloseSupplier : Function0<Boolean> {
        override fun invoke(): Boolean {
            return false
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
        const val KEY_TEXT_ABOVE_PRIMARY_BTN = "keKEY_TEXT_ABOVE_PRIMARY_BTNy-text-above-primary-btn"
        const val KEY_TEXT_ABOVE_PRIMARY_BTN_VISIBLE = "keKEY_TEXT_ABOVE_PRIMARY_BTNy-text-above-primary-btn-visible"

    }
}
