/*
 * Adapts a caller-supplied function into an ActivityResultContract: createIntent hands the context
 * and input to intentFactory, and parseResult wraps the result code and returned intent unchanged
 * in an ActivityResult.
 */
package activityresult

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class LambdaResultContract<I>(
    val intentFactory: (Context, I) -> Intent
) : ActivityResultContract<I, ActivityResult>() {

    override fun createIntent(context: Context, input: I): Intent {
        return intentFactory(context, input)
    }

    /**
     * Returns the raw ActivityResult, so callers read resultCode and data from it.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
