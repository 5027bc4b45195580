package device

import android.app.Activity
import android.content.Intent
import android.nfc.NfcAdapter
import android.provider.Settings
import wallet.isClientSurePhoneNumberVerificationState
import wallet.navigateToSetDefaultScreen

/**
 * Whether the device can pay by tap now: this app must be the default payment app and NFC must be
 * on. Otherwise the screen that fixes the first missing step is opened and false is returned.
 */
fun checkDeviceRequirements(activity: Activity): Boolean {
    if (!activity.isClientSurePhoneNumberVerificationState) {
        activity.navigateToSetDefaultScreen()
        return false
    }
    val nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
    if (nfcAdapter == null || !nfcAdapter.isEnabled) {
        activity.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        return false
    }
    return true
}
