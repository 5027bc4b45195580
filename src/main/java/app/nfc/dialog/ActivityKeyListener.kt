/*
 * Finishes the scan activity when a dialog receives a released, uncancelled back key.
 */
package app.nfc.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import com.galnobex.ui.payment.scancardnfc.view.ScanNfcActivity

internal class ActivityKeyListener(val activity: ScanNfcActivity) : DialogInterface.OnKeyListener {
  override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action ==  KeyEvent.ACTION_UP && !event.isCanceled) {
      activity.finish()
    }
    // Returning false leaves the key unconsumed, so the dialog's default handling still runs.
    return false
  }
}
