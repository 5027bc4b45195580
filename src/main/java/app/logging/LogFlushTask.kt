package app.logging

import android.content.Context
import model.SdkInstance

/** Hands an instance's pending logs to its data component. */
class LogFlushTask(val context: Context, val sdkInstance: SdkInstance)
