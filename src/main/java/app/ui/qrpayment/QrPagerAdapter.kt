/*
 * Supplies the two QR pages to a view pager, with the scanner at position 0 and the user's QR code
 * at position 1. Both fragments are created once, when the adapter is constructed, and the same
 * instances are reused for every request. getFragment hands them to QrPageChangeListener, which
 * resumes the selected page and pauses the other; any position other than 0 or 1 gets an empty
 * title.
 */
package app.ui.qrpayment

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.d0_2
import com.galnobex.R
import app.qrpayment.ScanQrCodeFragment
import app.payment.qrcode.MakeQrCodePaymentFragment

class QrPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager
) : d0_2(fragmentManager) {

    private val fragments = ArrayList<Fragment>()

    init {
        fragments.add(ScanQrCodeFragment())
        fragments.add(MakeQrCodePaymentFragment())

    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.scan_qr_code_tab_title)
            1 -> context.getString(R.string.my_qr_code_tab_title)
            else -> ""
        }
    }

    fun getFragment(position: Int): Fragment? {
        return fragments[position]
    }
}
