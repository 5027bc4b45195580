package nfc.foreground

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep

/**
 * What foreground NFC dispatch to [activity] needs: the device's adapter (null without NFC), the
 * intent that brings a discovered card back to the activity, and the card kinds it listens for.
 */
class NfcForegroundDispatcher(val activity: Activity) {
    val adapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(activity)

    // Mutable, so that the system can add the discovered tag to the intent.
    val pendingIntent: PendingIntent = PendingIntent.getActivity(
        activity,
        0,
        Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
        PendingIntent.FLAG_MUTABLE
    )

    companion object {
        val intentFilters = arrayOf(IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED))

        // Payment cards answer over ISO-DEP.
        val techLists = arrayOf(arrayOf(IsoDep::class.java.name))
    }
}
