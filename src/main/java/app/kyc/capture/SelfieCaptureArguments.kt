/*
 * Supplies the selfie capture fragment's arguments Bundle on demand and throws
 * IllegalStateException when it has none, so a caller gets either a non-null Bundle or an
 * exception.
 */
package app.kyc.capture

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galnobex.kyc.documents_scan.ui.KYCSelfieCaptureFragment

/**
 * Extract arguments of selfie capture fragment.
 */
class SelfieCaptureArguments(fragment: KYCSelfieCaptureFragment) : () -> Bundle {
  private val fragment: Fragment = fragment

  override fun invoke(): Bundle =
      fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
