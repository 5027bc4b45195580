package intents

import android.app.Activity
import android.content.Intent

/** The intent that started the activity. */
fun getActivityIntent(activity: Activity): Intent = activity.intent

/** Puts a text extra under the given key. */
fun Intent.putExtraString(key: String, value: String) {
    putExtra(key, value)
}
