/*
 * Hosts the send-funds screen: a toolbar with up navigation and a tab strip bound to a view pager
 * whose pages appear only after the contacts read and write permissions are granted. Permission
 * results branch into a settings-style dialog, a rationale dialog or the pager adapter. Selecting
 * a tab moves the tab strip to one side of the layout with an animated constraint change, and
 * selecting the second tab also logs cash-out-to-IBAN analytics. onRefresh opens KYC, and a
 * successful result for request code 11 is broadcast on the default EventBus.
 */
package com.galnobex.ui.payment.p2p_transaction.send_funds.view

import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager

import analytics.events.AnalyticsLogger as Analytics
import analytics.events.ArrayConversions
import analytics.events.CashOutToIbanStarted

import app.callbacks2.MultiCallback
import app.callbacks4.TaggedDispatcher
import app.loyalty.scan.PermissionDialogCallback
import app.permission.PermissionResult
import app.permission.PermissionToken
import app.settings2.ViewUtils as KeyboardUtils
import app.util.MiscUtils

import com.google.android.material.tabs.TabLayout
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.databinding.ActivitySendFundsBinding
import com.galnobex.kyc.ui.KYCActivity

import extensions.putExtraString

import sendfunds.BaseSendFundsActivity
import sendfunds.Refreshable
import sendfunds.SendFundsPagerAdapter

class SendFundsActivity : BaseSendFundsActivity(), Refreshable {

    lateinit var binding: ActivitySendFundsBinding

    /**
     * Stays null until onCreate finds relLayout, and the tab listener skips the constraint
     * animation while it is null.
     */
    var layout: ConstraintLayout? = null

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * GONE removes tvPrimary from layout entirely rather than just hiding it.
     */
    fun setContentHidden(hidden: Boolean) {
        binding.tvPrimary.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /**
     * Tags the KYC launch with "Cash Out to IBAN" as its origin.
     */
    override fun onRefresh() {
        val intent = Intent(this, KYCActivity::class.java)
        intent.putExtraString("key-kyc-started-from", "Cash Out to IBAN")
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // An empty Intent replaces a null data, so the superclass always receives a non-null
        // intent.
        super.onActivityResult(requestCode, resultCode, data ?: Intent())
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            // Posts the MiscUtils object itself as the event, which reaches subscribers registered
            // for that type.
            EventBus.getDefault().post(MiscUtils)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySendFundsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Lookup by id inside the inflated root, and null if the id is absent.
        layout = binding.root.findViewById(R.id.relLayout)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        GalnoBex.instance.walletManager.paymentModule.walletCurrency

        // Bound before any adapter exists. The tabs fill in only when the Granted branch sets the
        // adapter.
        binding.tabLayout.setupWithViewPager(binding.vpSendFunds)

        // Any other result type leaves the pager without an adapter and shows nothing.
        permissionRequest(
            ArrayConversions.toList(
                arrayOf("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS")
            )
        ) { permissionResult: PermissionResult ->
            if (permissionResult is PermissionResult.DontAskAgain) {
                val builder = com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                builder.title(getString(R.string.contacts_permission_never_ask_dialog_title))
                builder.content(getString(R.string.contacts_permission_never_ask_dialog_content))
                builder.positiveText(R.string.ok)
                // The positive button is handled by MultiCallback with this activity and tag 27.
                builder.onPositive(MultiCallback(this, 27))
                builder.show()
            } else if (permissionResult is PermissionResult.Granted) {
                // Reached only on a grant, so without one the screen has no pages.
                binding.vpSendFunds.adapter = SendFundsPagerAdapter(supportFragmentManager, this)
            } else if (permissionResult is PermissionResult.JustifyRequest) {
                showPermissionRationale(permissionResult.request)
            } else if (permissionResult is PermissionResult.ShouldShowRationale) {
                showPermissionRationale(permissionResult.request)
            }
        }.launch()

        layout?.visibility = View.VISIBLE

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only the second tab logs analytics: a count increment, first and last
                // timestamps, and the CashOutToIbanStarted event.
                if (tab.position == 1) {
                    Analytics.logValue("Cash Out to IBAN Started Count", 1.0)
                    Analytics.logTimestamped("First Time Cash Out to IBAN Started", true)
                    Analytics.logTimestamped("Last Time Cash Out to IBAN Started", false)
                    Analytics.logEvent(CashOutToIbanStarted())
                }
                val layout = layout ?: return
                // Must run before applyTo so the constraint change below is animated instead of
                // jumping.
                TransitionManager.beginDelayedTransition(layout, null)
                val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
                constraintSet.clone(layout)
                // Tab 0 connects one side of the tab strip to the parent and clears the opposite
                // side. Other tabs do the mirror image, so the strip slides between the two edges.
                if (tab.position == 0) {
                    constraintSet.connect(binding.tabLayout.id, 6, 0, 6)
                    constraintSet.clear(binding.tabLayout.id, 7)
                } else {
                    constraintSet.connect(binding.tabLayout.id, 7, 0, 7)
                    constraintSet.clear(binding.tabLayout.id, 6)
                }
                constraintSet.applyTo(layout)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Closes the keyboard left open by fields on the page being left.
                KeyboardUtils.hideKeyboard(this@SendFundsActivity)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Both strings embed the app name. The positive button passes the permission token to
     * TaggedDispatcher with tag 1, and cancel goes to PermissionDialogCallback with tag 29.
     */
    private fun showPermissionRationale(request: PermissionToken) {
        val appName = getString(R.string.app_name)
        val builder = com.afollestad.materialdialogs.MaterialDialog.Builder(this)
        builder.title(getString(R.string.send_p2p_contacts_permission_dialog_title, appName))
        builder.content(getString(R.string.send_p2p_contacts_permission_dialog_message, appName))
        builder.positiveText(R.string.send_p2p_contacts_permission_dialog_positive_button)
        builder.onPositive(TaggedDispatcher(request, 1))
        val cancelBuilder = builder.negativeText(R.string.cancel)
        cancelBuilder.onNegative(PermissionDialogCallback(this, 29))
        cancelBuilder.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts like back and returns false without reaching the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return false
        }
        return super.onOptionsItemSelected(item)
    }
}
