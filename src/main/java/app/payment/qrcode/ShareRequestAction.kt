/*
 * For a Right profile, builds share text from the profile name, the requested amount and the
 * fragment's branch link. It opens the system chooser with that text and then marks the fragment's
 * request as pending. A Left result does none of this.
 */
package app.payment.qrcode

import android.content.Intent
import app.either2.Either
import com.galnobex.R
import currency.MoneyFormatter
import domain.profile.UserProfile
import java.math.BigDecimal

/**
 * Share QR Code and money request with others
 */
class ShareRequestAction(private val fragment: MakeQrCodePaymentFragment) : (Either<*, UserProfile?>) -> Unit {
    override fun invoke(profileRight: Either<*, UserProfile?>) {
        if (profileRight is Either.Right) {
            // A null profile or null name appears as an empty string in the message.
            val name = profileRight.value?.name ?: ""
            val chooserTitle = fragment.getString(R.string.qr_code_payment)
            // BigDecimal equals also compares scale: 0 picks the no-money text, but 0.00 takes the
            // formatted-amount branch.
            val message = if (fragment.requestedMoney.value == BigDecimal.ZERO) {
                fragment.getString(
                    R.string.share_text_qr_code_payment_request_no_money,
                    name,
                    fragment.branchLink
                )
            } else {
                fragment.getString(
                    R.string.share_text_qr_code_payment_request,
                    name,
                    MoneyFormatter.formatMoney(fragment.requestedMoney),
                    fragment.branchLink
                )
            }
            // requireActivity throws if the fragment is not attached, so the chooser needs a live
            // activity.
            val context = fragment.requireActivity()
            val sharingIntent = Intent(Intent.ACTION_SEND)
                .apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, message)
                }
            context.startActivity(Intent.createChooser(sharingIntent, chooserTitle))
            // Set only after the chooser has been started, so a Left result leaves pendingRequest
            // unchanged.
            fragment.pendingRequest = true
        }
    }
}
