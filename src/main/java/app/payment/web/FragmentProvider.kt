/*
 * Supplier lambda that always returns the single scan fragment it was built with.
 */
package app.payment.web

import androidx.fragment.app.Fragment
import app.qrpayment.ScanQrCodeFragment

internal class FragmentProvider(private val fragment: ScanQrCodeFragment) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
