package region

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/** The region that contacts' phone numbers without a country code are read in. */
object RegionCode {
    /** The SIM's country, or the locale's when there is no SIM, as an upper-case ISO code ("BG"). */
    @JvmStatic
    fun fromContext(context: Context): String {
        val sim = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simCountryIso
        return (if (sim.isNullOrEmpty()) Locale.getDefault().country else sim).uppercase(Locale.ROOT)
    }
}
