// Stand-in for the Facebook SDK's InstrumentData (SDK not on the class path): the used-features report, which with no SDK to send it is only logged.
package fbinstrument

import android.util.Log
import org.json.JSONArray

class InstrumentData(private val features: JSONArray) {
    fun save() {
        Log.d("InstrumentData", "features: $features")
    }
}
