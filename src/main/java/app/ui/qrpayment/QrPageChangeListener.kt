package app.ui.qrpayment

import androidx.viewpager.widget.ViewPager
import app.payment.qrcode.MakeQrCodePaymentFragment
import analytics.events.AnalyticsLogger
import analytics.events.FirstTimeMyQrCodeScreenTapped
import analytics.events.LastTimeMyQrCodeScreenTappedProperty
import analytics.events.MyQrCodeScreenInitiatedEvent

/* View pager listener that resumes the selected QR fragment and pauses the other one */

class QrPageChangeListener(
    private val adapter: QrPagerAdapter
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Position 0 resumes the scanner and pauses the QR code page; any other position does the
     * reverse and logs analytics.
     */
    override fun onPageSelected(position: Int) {
        if (position == POSITION_SCAN_QR_FRAGMENT) {
            // On the left, 0 position contains the scanner fragment
            val scanner = adapter.getFragment(POSITION_SCAN_QR_FRAGMENT)
            scanner?.onResume()
            // On the right, 1 position contains the fragment with user's QR code
            val userBarcode = adapter.getFragment(POSITION_MY_QR_CODE_FRAGMENT)
            userBarcode?.onPause()
        } else {
            // On the right, 1 position contains the fragment with user's QR code
            val userBarcode = adapter.getFragment(POSITION_MY_QR_CODE_FRAGMENT)
            userBarcode?.onResume()
            // On the left, 0 position contains the scanner fragment
            val scanner = adapter.getFragment(POSITION_SCAN_QR_FRAGMENT)
            scanner?.onPause()
            // Logged on every selection of the QR code page, not only the first, and only when
            // that page is a MakeQrCodePaymentFragment.
            val barcodeFragment = adapter.getFragment(POSITION_MY_QR_CODE_FRAGMENT)
            if (barcodeFragment is MakeQrCodePaymentFragment) {
                AnalyticsLogger.logEvent(MyQrCodeScreenInitiatedEvent())
                AnalyticsLogger.logValue(
                    "My QR Code Screen Tapped Count",
                    1.0
                )
                // Same first/last pattern as the contactless logs: true goes with the first-time
                // property, false with the last-time one.
                AnalyticsLogger.logProperty(
                    FirstTimeMyQrCodeScreenTapped(),
                    true
                )
                AnalyticsLogger.logProperty(
                    LastTimeMyQrCodeScreenTappedProperty(),
                    false
                )
            }
        }
    }

    companion object {
        /**
         * These positions must match the order in which QrPagerAdapter adds its fragments.
         */
        private const val POSITION_SCAN_QR_FRAGMENT = 0
        private const val POSITION_MY_QR_CODE_FRAGMENT = 1
    }
}
