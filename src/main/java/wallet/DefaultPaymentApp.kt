package wallet

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation
import com.galnobex.mpsdk.hce.WalletHceService

/** Whether this app's card emulation service is the default one for contactless payments. */
val Context.isClientSurePhoneNumberVerificationState: Boolean
    get() {
        val adapter = NfcAdapter.getDefaultAdapter(this) ?: return false
        return CardEmulation.getInstance(adapter)
            .isDefaultServiceForCategory(ComponentName(this, WalletHceService::class.java), CardEmulation.CATEGORY_PAYMENT)
    }

/** Opens the system screen that makes this app the default for contactless payments. */
fun Context.navigateToSetDefaultScreen() {
    startActivity(
        Intent(CardEmulation.ACTION_CHANGE_DEFAULT)
            .putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, ComponentName(this, WalletHceService::class.java))
            .putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
