/*
 * Reports NFC as available when the system NFC service has a default adapter. The adapter is
 * resolved once, at construction.
 */
package device.nfc

import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.NfcManager

class SystemNfcChecker(context: Context) : NfcChecker {
    /**
     * The safe cast yields a null adapter when the service is missing or not an NfcManager.
     */
    private val adapter: NfcAdapter? = (context.getSystemService(Context.NFC_SERVICE) as? NfcManager)?.defaultAdapter

    override fun isAvailable(): Boolean = adapter != null
}
