package intents

import android.app.Activity
import android.content.Intent

/** The intent that started the activity. */
fun getActivityIntent(activity: Activity): Intent = activity.intent
