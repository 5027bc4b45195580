// Stand-in for the Facebook SDK's app-events logger under its shortened name (SDK not on the class path): d logs the named event here.
package n9

import android.content.Context
import android.os.Bundle
import android.util.Log

class k_2(context: Context, applicationId: String?) {
    fun d(parameters: Bundle?, eventName: String) {
        Log.d("AppEvents", eventName)
    }
}
