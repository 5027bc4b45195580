/*
 * Builds a tabbed QR payment screen: it inflates the layout, sends toolbar navigation clicks to a
 * ClickDispatcher, and puts a QrPagerAdapter on the ViewPager. The same adapter instance goes to
 * the page-change listener, so both work from one set of pages.
 */
package com.galnobex.ui.payment.web_payments

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.ui.click.ClickDispatcher
import com.google.android.material.tabs.TabLayout
import com.galnobex.R
import app.ui.qrpayment.HiltBaseActivity
import app.ui.qrpayment.QrPageChangeListener
import app.ui.qrpayment.QrPagerAdapter

class QRCodePaymentActivity : HiltBaseActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_scan_qr_code_payment)

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(ClickDispatcher(this, 18))
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        val fragmentManager = supportFragmentManager
        val pagerAdapter = QrPagerAdapter(this, fragmentManager)
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(QrPageChangeListener(pagerAdapter))
        // The TabLayout is linked after the adapter is set, so its tabs are built from that
        // adapter's pages.
        findViewById<TabLayout>(R.id.view_tabs).setupWithViewPager(viewPager)
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
