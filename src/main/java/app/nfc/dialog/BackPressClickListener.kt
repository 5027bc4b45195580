/*
 * Dialog button handler that sends any button press, whichever button it is, to the scan
 * activity's back-press handling.
 */
package app.nfc.dialog

import android.content.DialogInterface
import com.galnobex.ui.payment.scancardnfc.view.ScanNfcActivity

internal class BackPressClickListener(val activity: ScanNfcActivity) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    activity.onBackPressed()
  }
}
