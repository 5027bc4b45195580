/*
 * Turns Branch referring parameters into a saved start entry. handleDeepLink picks a branch by the
 * first of the keys action, method and ~feature that is present, builds a payload and stores it
 * through AppPreferences.persistSpecialStart under a tag string. Action links go first to a
 * DeepLinkAction looked up in a map from ActionHandlerProvider, and reach dispatchAction when no
 * handler exists or the handler reports false. DeepLinkNavigator holds the opposite step,
 * launching the send money or bank transfer screen from such payloads. Subclasses supply handle
 * and feed it parameters.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.c0_2
import com.google.common.collect.ImmutableMap as q0_2
import com.galnobex.bank_transfer.BankTransferActivity
import com.galnobex.domain.money.Money
import com.galnobex.mpsdk.api.io.BankAccountDetails
import com.galnobex.network_2.api_contract.BranchDeepLink
import com.galnobex.network_2.api_contract.BranchDeepLinkData
import com.galnobex.network_2.model.ContactModel
import com.galnobex.qr_invoices.domain.model.IxvaZaDeepLinkData
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import contacts2.PhoneContact
import currencies.Currency2
import deeplink2.BankTransferAction
import invites.InvitePromoCode
import io.branch.referral.BranchError
import java.math.BigDecimal
import logging.AppLogger
import org.json.JSONException
import org.json.JSONObject
import app.settings2.AppPreferences
import app.payment.web.WebPaymentData

/**
 * Encapsulates logic for launching specific activity when user taps on deep link
 */
abstract class DeepLinkHandler constructor(activity: Activity, val sharedPrefs: AppPreferences) : deeplink.DeepLinkHandler {

    /**
     * Supplies the map from action names to DeepLinkAction; the constructor resolves it from the
     * activity, and its keys are matched against the 'action' value.
     */
    interface ActionHandlerProvider {
        fun getActionHandlers(): q0_2<String, DeepLinkAction>
    }

    private val handlers = c0_2.F(ActionHandlerProvider::class.java, activity).getActionHandlers()

    /**
     * Stores the start action that corresponds to [referringParams], if data is available
     * @param activity entry point to data storage
     * @param referringParams relevant to user that tapped the deep link
     */
    fun handleDeepLink(
        activity: Activity,
        callback: deeplink.DeepLinkHandlerCallback?,
        referringParams: JSONObject,
        error: BranchError?
    ) {
        // A Branch error ends handling here: nothing is saved and the callback is not called.
        if (error != null) {
            return
        }
        // JSONObject's get throws for missing keys, so any absent required field lands in the
        // catch below, is logged, and leaves the start entry unsaved.
        try {
            if (referringParams.has("action")) {
                // The value is untyped; only values equal to a map key, such as a string action
                // name, find a handler.
                val handler = handlers[referringParams["action"]]
                // The handler may answer later; false means it did not take the link, so the
                // default dispatch still runs, while true leaves the link to the handler.
                handler?.handle(activity, referringParams) { shouldProcess ->
                    if (!shouldProcess) {
                        dispatchAction(referringParams, activity, this)
                    }
                }
                if (handler == null) {
                    dispatchAction(referringParams, activity, this)
                }
            } else if (referringParams.has("method")) {
                if (referringParams["method"] == "bank_transfer") {
                    // This catch only takes JSONException; a NumberFormatException from BigDecimal
                    // or a failed !! falls through to the outer catch and is logged there.
                    try {
                        var amountString: String? = null
                        var currencyString: String? = null
                        var description: String? = null
                        var signature: String? = null
                        // Optional fields stay null when absent; toString keeps numbers as text,
                        // so an amount of 12.5 becomes "12.5".
                        if (referringParams.has("amount")) {
                            amountString = referringParams["amount"].toString()
                        }
                        if (referringParams.has("currency")) {
                            currencyString = referringParams["currency"].toString()
                        }
                        if (referringParams.has("description")) {
                            description = referringParams["description"].toString()
                        }
                        if (referringParams.has("signature")) {
                            signature = referringParams["signature"].toString()
                        }
                        var initialMoney: Money? = null
                        // Money is built only when a currency is given, and a missing amount is
                        // taken as zero, so a currency with no amount gives zero money. A null
                        // from getByCode makes the !! throw.
                        if (currencyString != null) {
                            val amount = if (amountString != null) BigDecimal(amountString) else BigDecimal.ZERO
                            val projectCurrency = Currency2.getByCode(currencyString)
                            initialMoney = Money.create(amount, projectCurrency!!)
                        }
                        val method = referringParams["method"].toString()
                        // iban and recipient are required: a missing one throws JSONException
                        // inside this try, so nothing is saved.
                        val iban = referringParams["iban"].toString()
                        val recipient = referringParams["recipient"].toString()
                        val currency = Currency2.getByCode(currencyString)
                        // The payload keeps both the parsed money and the raw amount text;
                        // openBankTransfer reads them for different fields.
                        val bankTransferParams = BankTransferAction(iban, recipient, initialMoney, amountString, currency, description, signature)
                        val prefs = AppPreferences(activity)
                        prefs.persistSpecialStart(bankTransferParams, "OPEN_BANK_TRANSFER")
                    } catch (e: JSONException) {
                        AppLogger.getInstance().log(e)
                    }
                }
            } else if (referringParams.has("~feature")) {
                if (referringParams["~feature"] == "earn") {
                    val prefs = AppPreferences(activity)
                    prefs.persistSpecialStart(null, "navigate_to_earn_tab")
                } else if (referringParams["~feature"] == "payment") {
                    // All four keys are required; a missing one throws and the outer catch logs
                    // it, so nothing is saved.
                    val webPaymentData = WebPaymentData(
                        referringParams["merchant_id"].toString(),
                        referringParams["payment_id"].toString(),
                        referringParams["\$og_title"].toString(),
                        referringParams["\$og_description"].toString()
                    )
                    val prefs = AppPreferences(activity)
                    prefs.persistSpecialStart(webPaymentData, "OPEN_WEB_PAYMENT")
                }
            }
        } catch (e: Exception) {
            AppLogger.getInstance().log(e)
        }
    }

    object DeepLinkNavigator {
        /**
         * Open send money for deep link contact
         * @param currencyCode for transaction
         */
        fun openSendMoney(context: Activity, branchData: BranchDeepLink, currencyCode: Currency2) {
            // A null name or number becomes an empty string in the contact.
            val name = branchData.data.name
            val phone = branchData.data.number
            // Creating phone contact with the name and phone from deep link
            val phoneContact = PhoneContact(
                "",
                if (name != null) name else "",
                if (phone != null) phone else "",
                null,
                "",
                null
            )
            if (branchData.data.brand != null) {
                // The brand is uppercased and wrapped in a one-element JSON array, e.g. "abc"
                // becomes [{"brandId": "ABC"}], before being parsed into brands.
                phoneContact.brands = ContactModel.Brand.fromString("[{\"brandId\": \"" + branchData.data.brand!!.uppercase() + "\"}]")
            }
            // Create money object
            val amountString: String? = branchData.data.amount
            // A missing amount means zero; text that is not a number makes BigDecimal throw, which
            // this method does not catch.
            val amount: BigDecimal = if (amountString != null) BigDecimal(amountString) else BigDecimal.ZERO
            val money = Money.create(amount, currencyCode)
            SendMoneyActivity.startWithAmount(context, phoneContact, money)
        }

        fun openBankTransfer(context: Activity, branchData: BankTransferAction) {
            val signature = branchData.signature
            val amountString = if (branchData.amountText != null) branchData.amountText else ""
            val currencyCode = branchData.currency?.toJavaCurrency()?.currencyCode ?: ""
            var additionalDetailsString = ""
            additionalDetailsString = additionalDetailsString + "iban=" + branchData.iban + "&recipient=" + branchData.recipient + "&amount=" + amountString + "&currency=" + currencyCode + "description=" + branchData.description
            // Value and currency come from the parsed Money and are null when the link had no
            // currency; the raw amount text only feeds the details string.
            val bankAccountDetails = BankAccountDetails(
                branchData.iban,
                null,
                branchData.recipient,
                null,
                branchData.money?.value,
                branchData.money?.currency,
                branchData.description,
                additionalDetailsString,
                signature,
                false
            )
            val startIntent = Intent(context, BankTransferActivity::class.java)
            startIntent.putExtra("arg-key-bank-details", bankAccountDetails)
            context.startActivity(startIntent)
        }
    }

    companion object {
        // Default handling of the share code and QR payment actions, and of a QR invoice's link
        fun dispatchAction(referringParams: JSONObject, activity: Activity, handler: DeepLinkHandler) {
            // handleDeepLink calls this only after has("action"), so on that path this get does
            // not throw.
            val action = referringParams["action"]
            if (action == "share_code") {
                // The cast throws when code is not a string; an empty code saves nothing.
                val shareCode = referringParams["code"] as String
                if (!TextUtils.isEmpty(shareCode)) {
                    val params = InvitePromoCode(shareCode)
                    val prefs = AppPreferences(activity)
                    prefs.persistSpecialStart(params, "invite_promo_code")
                }
            } else if (action == "qr_payment") {
                // amount, number and name are required and currency is optional; the name value
                // fills the data's name field, not its brand.
                val amountString = referringParams["amount"].toString()
                val number = referringParams["number"].toString()
                val currency = if (referringParams.has("currency")) referringParams["currency"].toString() else null
                val brand = referringParams["name"].toString()
                val deepLinkData = BranchDeepLinkData(
                    amount = amountString,
                    number = number,
                    name = brand,
                    currency = currency
                )
                val qrPaymentParams = BranchDeepLink(deepLinkData)
                handler.sharedPrefs.persistSpecialStart(qrPaymentParams, "OPEN_QR_PAYMENT")
            } else if (referringParams.has("account")) {
                // A merchant's QR invoice (its action names the account), kept for the dashboard, which pays it.
                val invoice = IxvaZaDeepLinkData(referringParams["account"].toString(), action.toString(), referringParams.optString("\$og_title"))
                handler.sharedPrefs.persistSpecialStart(invoice, "OPEN_QR_INVOICE")
            }
        }
    }
}
