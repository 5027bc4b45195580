package activityresult

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Builds its intent from the given lambda, so one contract class can serve any launch.
 */
class LambdaResultContract(
    val intentFactory: (Context, Any?) -> Intent
) : ActivityResultContract<Any?, Any>() {

    override fun createIntent(context: Context, input: Any?): Intent {
        return intentFactory(context, input)
    }

    /**
     * Returns the raw ActivityResult typed as Any, so callers cast it to read resultCode and data.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Any {
        return ActivityResult(resultCode, intent)
    }
}
