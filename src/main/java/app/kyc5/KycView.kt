/*
 * Screen operations the KYC presenter calls: step instructions, warnings and prompts, the
 * upload-complete and verification-pending states, and a retry dialog whose button listener the
 * view receives.
 */
package app.kyc5

import com.galnobex.core.daldalix.DaldaLixDialogFragment
import app.payment.DaldaLixView

interface KycView : DaldaLixView {

    fun onBackPressed(): Boolean

    fun showErrorWithRetry(listener: DaldaLixDialogFragment.PrimaryButtonListener)

    fun showSelfieInstructions()

    fun showUploadsComplete()

    fun showInstruction(textRes: Int, imageRes: Int)

    fun resetView()

    fun showVerificationPending()

    fun showStepPrompt()

    fun showInstructionText(instructionRes: Int)

    fun showBackWarning()
}
