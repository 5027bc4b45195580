/*
 * Supplies the ID capture fragment's arguments Bundle on demand and throws IllegalStateException
 * when the fragment has none, so a caller gets either a non-null Bundle or an exception.
 */
package app.kyc.capture

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galnobex.kyc.documents_scan.ui.KYCIDCaptureFragment

class IdCaptureArguments(fragment: KYCIDCaptureFragment) : () -> Bundle {
  private val fragment: Fragment = fragment

  override fun invoke(): Bundle {
    return fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
  }
}
