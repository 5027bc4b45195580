/*
 * Dialog button handler that opens the system NFC settings screen from the scan activity,
 * whichever button was pressed.
 */
package app.nfc.dialog

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.galnobex.ui.payment.scancardnfc.view.ScanNfcActivity

internal class NfcSettingsClickListener(val activity: ScanNfcActivity) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    activity.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
  }
}
