// Stand-in for Crashlytics' AnalyticsEventLogger under its shortened name (Crashlytics is not served): h logs an app-exception event.
package df

import android.os.Bundle

interface a_2 {
    fun h(bundle: Bundle)
}
