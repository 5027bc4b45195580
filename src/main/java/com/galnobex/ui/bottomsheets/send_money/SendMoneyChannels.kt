/*
 * Shares a money-transfer invitation through a system chooser or through one specific messaging
 * app. Each public entry point first obtains a link, either a stored one or a newly generated
 * Branch short URL, and then hands it to a private send step. That step builds the message from
 * the recipient phone, the formatted amount and the link. The app-specific steps pin the share
 * intent to one package and show a toast when nothing can handle it.
 */
package com.galnobex.ui.bottomsheets.send_money

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.galnobex.R
import com.galnobex.domain.money.Money
import currency.MoneyFormatter
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import app.settings2.AppPreferences
import settings.createShareIntent

class SendMoneyChannels(
    private val context: Context,
    private val recipientPhone: String,
    private val moneyToReceive: Money,
    private val senderName: String
) {
    /**
     * Fills the invitation string resource with the phone, the formatted amount and the link, in
     * that argument order.
     */
    private fun getTextToShare(link: String): String {
        return context.getString(
            R.string.send_money_invitation_message,
            recipientPhone,
            MoneyFormatter.formatMoney(moneyToReceive),
            link
        )
    }

    /**
     * Wraps the share intent in a system chooser titled with the invitation sheet title, so the
     * user picks any app that accepts the text.
     */
    private fun sendViaOther(link: String) {
        context.startActivity(
            Intent.createChooser(
                createShareIntent(getTextToShare(link)),
                context.getString(R.string.invitation_bottom_sheet_title)
            )
        )
    }

    private fun sendViaViber(link: String) {
        // Restricting the intent to one package makes resolveActivity return null when that app is
        // absent, which leads to the toast branch below.
        val shareIntent: Intent = createShareIntent(getTextToShare(link)).apply {
            setPackage("com.viber.voip")
        }
        val errorMessage: String = context.getString(R.string.viber_share_error_msg)
        // Check if app is installed or not
        if (shareIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(shareIntent)
        } else {
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    private fun sendViaMessenger(link: String) {
        val shareIntent: Intent = createShareIntent(getTextToShare(link)).apply {
            setPackage("com.facebook.orca")
        }
        val errorMessage = context.getString(R.string.messenger_share_error_msg)
        // Check if app is installed or not
        if (shareIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(shareIntent)
        } else {
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Link generation may finish asynchronously, so the send step runs inside the callback rather
     * than before this method returns.
     */
    fun onShareViaViber() {
        context.runWithBranchLink(::sendViaViber)
    }

    fun onShareViaMessenger() {
        context.runWithBranchLink(::sendViaMessenger)
    }


    fun onShareViaOther() {
        context.runWithBranchLink(::sendViaOther)
    }

    /**
     * SMS and email go through the general chooser, the same path as other targets.
     */
    fun onShareViaSMSEmail() {
        onShareViaOther()
    }

    companion object {
        /** The messenger share step for a link already made (the link callback's form). */
        @JvmStatic
        fun sendViaMessenger(channels: SendMoneyChannels, link: String): Any {
            channels.sendViaMessenger(link)
            return Unit
        }
    }
}

// Uses the stored app link if there is one, otherwise has Branch generate a link
private fun Context.runWithBranchLink(onLinkReady: (String) -> Unit) {
    // Any non-null stored value is used as it is, and no Branch request is made.
    val storedLink = AppPreferences().preferences.getString("openAppLink", null)
    if (storedLink != null) {
        onLinkReady(storedLink)
    } else {
        val branchObject = BranchUniversalObject()
        branchObject.setTitle("example wallet")
        branchObject.setContentImageUrl(getString(R.string.makeQrCodeContentImageUrl))
        // The callback only acts on a non-null url with no error; otherwise no share happens and
        // the error message is shown to the user.
        branchObject.generateShortUrl(this, LinkProperties()) { url, error ->
            if (error == null && url != null) {
                onLinkReady(url)
            } else if (error != null) {
                // Reached only with a non-null error; if url and error are both null, neither
                // branch runs and the user sees nothing.
                Toast.makeText(this, error.message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
