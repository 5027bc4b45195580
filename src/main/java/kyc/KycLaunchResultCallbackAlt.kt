/*
 * Behaves like KycLaunchResultCallback: the result is ignored and onResult runs on each callback.
 */
package kyc

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal class KycLaunchResultCallbackAlt(
    private val onResult: () -> Unit,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        onResult()
    }
}
