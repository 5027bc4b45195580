/*
 * Strips every match of the target screen's sanitize pattern from text as it is typed or pasted
 * into a field. Android inserts the returned text in place of the typed source.
 */
package app.activity

import android.text.InputFilter
import android.text.Spanned
import com.galnobex.bank_transfer.sender_address.EnterBankTransferSenderAddressActivity
import com.galnobex.payment_cards.veltanex.delivery_address.ui.EnterPhysicalCardDeliveryAddressFragment

// Kind 0 filters input for the sender address activity, any other kind for the delivery address fragment.
class AddressInputFilter(
    val target: Any,
    val kind: Int,
) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Returning null tells the input filter to accept the source unchanged.
        source ?: return null
        return when (kind) {
        // The cast throws a ClassCastException if the target is not of the type that matches its
        // kind.
        0 -> (target as EnterBankTransferSenderAddressActivity).sanitizePattern.replace(source, "")
        else -> (target as EnterPhysicalCardDeliveryAddressFragment).sanitizePattern.replace(source, "")
    }
    }
}
