package analytics

import android.util.SparseArray
import com.google.android.exoplayer2.analytics.AnalyticsListener

/** The player's analytics collector state: the latest event time of each event flag. */
class AnalyticsHub {
    val eventTimes = SparseArray<AnalyticsListener.EventTime>()
}
