package retailersanalytics

import android.content.Context

/** The context and screen name that the retailers screen's analytics events carry. */
class ScreenTitleProvider(val context: Context, val screenName: String)
