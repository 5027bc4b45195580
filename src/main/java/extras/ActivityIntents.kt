package extras

import android.app.Activity
import android.content.Intent

/** The intent the activity was started with; reading it before onCreate is a programming error. */
fun requireIntent(activity: Activity): Intent = checkNotNull(activity.intent) { "$activity has no intent" }

/** The activity's current intent (the latest one delivered to it). */
fun currentIntent(activity: Activity): Intent = requireIntent(activity)
