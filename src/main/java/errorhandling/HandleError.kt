package errorhandling

import android.util.Log
import errors.ApiError

/** Logs an API error that a screen answers only by showing its empty state. */
fun handleError(error: ApiError<*>) {
    Log.w("ApiError", error.toString())
}
