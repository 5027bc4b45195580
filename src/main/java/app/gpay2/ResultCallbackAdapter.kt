package app.gpay2

import androidx.activity.result.ActivityResultCallback

/** An activity-result callback written as a lambda. */
class ResultCallbackAdapter<T>(private val onResult: (T) -> Unit) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) = onResult(result)
}
