package activityutils

import android.app.Activity
import android.content.Intent

/** The intent that started the activity. */
fun Activity.launchIntent(): Intent = intent
