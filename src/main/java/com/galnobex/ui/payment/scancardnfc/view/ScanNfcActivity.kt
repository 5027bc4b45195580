/*
 * Reads a payment card over NFC and hands the card number, expiry date and holder name back to the
 * calling activity. The layout binding is built by hand, and isReady decides which screen to show:
 * a "no NFC" message when the device has no adapter, or the NFC helpers when it has one.
 * setSubmitEnabled either asks the user to switch NFC on or starts foreground dispatch. Tag
 * intents then arrive in onNewIntent and go to the presenter. The presenter is also told about
 * pause and resume, and it reports back through showLoading, clearFields and fillCardDetails. A
 * null nfcAdapter marks a device without NFC, and every later use of the lateinit helpers is
 * guarded by it.
 */
package com.galnobex.ui.payment.scancardnfc.view

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.nfc.NfcAdapter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.card.presenter.CardInfoPresenter
import app.core.mvp.Presenter
import app.databinding.ActivityScanNfcBinding
import app.nfc.dialog.ActivityKeyListener
import app.nfc.dialog.BackPressClickListener
import app.nfc.dialog.BindingActivity
import app.nfc.dialog.NfcSettingsClickListener
import util.ViewFinder
import com.google.android.material.snackbar.Snackbar
import com.galnobex.R
import nfc.foreground.NfcForegroundDispatcher
import ui.payment.view.CardFormView
import ui.payment.view.CheckoutView

class ScanNfcActivity : BindingActivity(), CardFormView {

    /**
     * Stays null when the device has no NFC hardware. The lateinit fields below are assigned only
     * when it is non-null, so code that touches them checks this first.
     */
    private var nfcAdapter: NfcAdapter? = null
    private lateinit var cardNfcUtils: NfcForegroundDispatcher
    private lateinit var progressDialog: ProgressDialog
    private var nfcTurnOnDialog: AlertDialog? = null
    private lateinit var cardWithLockedNfcMessage: String
    private lateinit var unknownEmvCardMessage: String

    override fun createBinding(inflater: LayoutInflater): LayoutBinding {
        // Inflated without a parent. missingId is advanced before each lookup, so the exception
        // names the first absent view: if imageNfc and noNfc are found but putCardContent is not,
        // it reports R.id.putCardContent.
        val view = inflater.inflate(R.layout.activity_nfc, null, false)
        // Id of the first required view that could not be found
        var missingId = R.id.imageNfc
        val imageNfc = ViewFinder.findChildViewById(R.id.imageNfc, view) as ImageView?
        if (imageNfc != null) {
            missingId = R.id.noNfc
            val noNfc = ViewFinder.findChildViewById(R.id.noNfc, view) as TextView?
            if (noNfc != null) {
                missingId = R.id.putCardContent
                val putCardContent = ViewFinder.findChildViewById(R.id.putCardContent, view) as TextView?
                if (putCardContent != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as Toolbar?
                    if (toolbar != null) {
                        return ActivityScanNfcBinding(
                            view as RelativeLayout,
                            imageNfc,
                            noNfc,
                            putCardContent,
                            toolbar
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun createPresenter(context: Context, intent: Intent): Presenter {
        return CardInfoPresenter(this, intent)
    }

    override fun showLoading() {
        val binding = binding as ActivityScanNfcBinding
        // unknownEmvCardMessage is assigned only in isReady's NFC branch, so this must not run
        // before isReady has returned true.
        Snackbar.make(binding.toolbar, unknownEmvCardMessage, Snackbar.LENGTH_SHORT).show()

    }

    override fun isReady(): Boolean {
        val binding = binding as ActivityScanNfcBinding
        // getDefaultAdapter returns null when the device has no NFC hardware.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        if (nfcAdapter == null) {
            // No NFC hardware: show only the noNfc message and hide the tap prompt and image.
            binding.noNfc.visibility = View.VISIBLE
            binding.putCardContent.visibility = View.GONE
            binding.imageNfc.visibility = View.GONE
        } else {
            cardNfcUtils = NfcForegroundDispatcher(this)
            val progressBarTitle = getString(R.string.ad_progressBar_title)
            val progressBarMessage = getString(R.string.ad_progressBar_mess)
            // Indeterminate and not cancelable, so the user cannot dismiss it while it is shown.
            progressDialog = ProgressDialog(this)
            progressDialog.setTitle(progressBarTitle)
            progressDialog.setMessage(progressBarMessage)
            progressDialog.isIndeterminate = true
            progressDialog.setCancelable(false)
            getString(R.string.snack_doNotMoveCard)
            cardWithLockedNfcMessage = getString(R.string.snack_lockedNfcCard)
            unknownEmvCardMessage = getString(R.string.snack_unknownEmv)

        }
        // True means NFC hardware exists and the dispatcher, progress dialog and message strings
        // are all initialized.
        return nfcAdapter != null
    }

    override fun setupToolbarAndTitle() {
        val binding = binding as ActivityScanNfcBinding
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp)
        // Closing from the toolbar finishes without setting a result.
        binding.toolbar.setNavigationOnClickListener { finish() }

        val mainText = getString(R.string.scan_nfc_title)
        // Builds one two-line text: a bold sans-serif title, a scaled line break, then a light,
        // smaller subtitle.
        val spannableMain = SpannableStringBuilder(mainText)
        spannableMain.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannableMain.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableMain.setSpan(
            TypefaceSpan("sans-serif"),
            0,
            spannableMain.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val lineBreak = SpannableString("\n")
        // Scaling the newline character makes the line it ends 2.86 times taller, which widens the
        // gap between title and subtitle.
        lineBreak.setSpan(
            RelativeSizeSpan(2.86f),
            0,
            lineBreak.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The title spans are EXCLUSIVE_EXCLUSIVE and were set over the text length at that time,
        // so text appended after them does not pick up the bold style.
        spannableMain.append(lineBreak)

        val subText = getString(R.string.nfc_touch_card_to_phone_back)
        val spannableSubText = SpannableString(subText)
        spannableSubText.setSpan(
            TypefaceSpan("sans-serif-light"),
            0,
            spannableSubText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The subtitle is drawn at 0.76 of the base text size.
        spannableSubText.setSpan(
            RelativeSizeSpan(0.76f),
            0,
            spannableSubText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableMain.append(spannableSubText)
        binding.putCardContent.text = spannableMain
    }

    override fun clearFields() {
        val binding = binding as ActivityScanNfcBinding
        // Like showLoading, this needs isReady to have set the message first.
        Snackbar.make(binding.toolbar, cardWithLockedNfcMessage, Snackbar.LENGTH_SHORT).show()
    }

    override fun stopNfcDispatch() {
        // cardNfcUtils is initialized only when an adapter exists, so this guard keeps the
        // lateinit access from throwing.
        if (nfcAdapter != null) {
            val adapter = cardNfcUtils.adapter
            adapter?.disableForegroundDispatch(cardNfcUtils.activity)
        }
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        // NFC hardware is present but switched off. The dialog is built once and reused on later
        // calls. It cannot be cancelled, and its buttons and key events go to the listeners below.
        // The method returns without enabling dispatch.
        if (nfcAdapter != null && !nfcAdapter!!.isEnabled) {
            if (nfcTurnOnDialog == null) {
                val progressBarTitle = getString(R.string.ad_nfcTurnOn_title)
                val progressBarMessage = getString(R.string.ad_nfcTurnOn_message)
                val progressBarTurnOn = getString(R.string.nfcTurnOn_pos)
                val progressBarDismiss = getString(R.string.button_dismiss)
                nfcTurnOnDialog = AlertDialog.Builder(this)
                    .setTitle(progressBarTitle)
                    .setMessage(progressBarMessage)
                    .setPositiveButton(
                        progressBarTurnOn,
                        NfcSettingsClickListener(this)
                    )
                    .setNegativeButton(
                        progressBarDismiss,
                        BackPressClickListener(this)
                    )
                    .setCancelable(false)
                    .setOnKeyListener(
                        ActivityKeyListener(
                            this
                        )
                    ).create()
            }
            nfcTurnOnDialog?.show()
            return
        }
        if (nfcAdapter != null) {
            // When enabled is false, the tap prompt and NFC image are made visible again.
            if (!enabled) {
                val binding = binding as ActivityScanNfcBinding
                binding.putCardContent.visibility = View.VISIBLE
                binding.imageNfc.visibility = View.VISIBLE
            }
            val adapter = cardNfcUtils.adapter
            // While this activity is in front, matching NFC intents are delivered to it through
            // onNewIntent, using the dispatcher's pending intent, filters and tech lists.
            adapter?.enableForegroundDispatch(
                cardNfcUtils.activity,
                cardNfcUtils.pendingIntent,
                NfcForegroundDispatcher.intentFilters,
                NfcForegroundDispatcher.techLists
            )
        }
    }

    override fun fillCardDetails(
        cardNumber: String?,
        cardType: String,
        expireDate: String,
        cardHolder: String?
    ) {
        // The result carries the number, expiry and holder. cardType is not included.
        val result = Intent().apply {
            putExtra("cardNumber", cardNumber)
            putExtra("expireDate", expireDate)
            putExtra("cardHolder", cardHolder)
        }
        setResult(RESULT_OK, result)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        // Tag intents are forwarded only while NFC is on. The presenter must also implement
        // CheckoutView, or the cast throws.
        if (nfcAdapter != null && nfcAdapter!!.isEnabled) {
            val presenter = presenter as CheckoutView
            presenter.openScreen(intent)

        }
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        val presenter = presenter as CheckoutView
        // Paired with onResume: the presenter hears close on every pause and showError on every
        // resume.
        presenter.close()
    }

    override fun onResume() {
        super.onResume()
        val presenter = presenter as CheckoutView
        presenter.showError()

    }


}
