/*
 * Resolves a universal link for VIEW or MAIN intents. When the URI host passes matchesPrefix
 * against the scheme resource, the full URI is sent to the Branch API with the universal key, and
 * the response's data object goes to handleDeepLink. Otherwise a branch_data JSON string in the
 * extras is parsed and handled. The callback is completed after handling, after a failed lookup,
 * and for any other intent.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.c0_2
import com.galnobex.R
import deeplink.DeepLinkHandlerCallback
import deeplink2.BranchService
import deeplink2.ThrowableHolder
import app.reactive.ErrorConsumer
import app.either2.Either
import org.json.JSONException
import org.json.JSONObject
import app.reactive2.ConsumerAdapter44
import scheduling.Schedulers
import app.settings2.AppPreferences
import text.matchesPrefix

class UniversalLinkHandler(private val activity: Activity, private val intent: Intent?, sharedPrefs: AppPreferences) :
    DeepLinkHandler(activity, sharedPrefs) {

    private val branchService: BranchService

    interface BranchServiceProvider {
        fun getBranchService(): BranchService
    }

    /**
     * Resolved through BranchServiceProvider from the activity, before handle can run.
     */
    init {
        val branchServiceProvider = c0_2.F(BranchServiceProvider::class.java, activity) as BranchServiceProvider
        branchService = branchServiceProvider.getBranchService()
    }

    override fun handle(callback: DeepLinkHandlerCallback) {
        if (intent != null && (Intent.ACTION_VIEW == intent.action || Intent.ACTION_MAIN == intent.action)) {
            var data = intent.data
            // A URI whose host fails the check is treated as absent, which sends handling to the
            // extras path.
            data = if (data != null && matchesPrefix(
                    data.host,
                    activity.getString(R.string.intent_filter_scheme_all_http),
                    false
                )
            ) {
                data
            } else {
                null
            }
            if (data != null) {
                val deeplink = data.toString()
                branchService.branchApi.getBranchDeepLink(deeplink, activity.getString(R.string.BRANCH_API_KEY_UNIVERSAL))
                    .toFlowable()
                    .observeOn(Schedulers.io())
                    .subscribe(ConsumerAdapter44({ result: Either<ThrowableHolder, JSONObject> ->
                        if (result is Either.Left) {
                            callback?.onComplete()
                        } else if (result is Either.Right) {
                            // A response without a data object only completes the callback;
                            // handleDeepLink gets a null error, so its key checks decide what is
                            // saved.
                            val referringParams = result.value!!.optJSONObject("data")
                            if (referringParams != null) {
                                handleDeepLink(activity, callback, referringParams, null)
                            }
                            callback?.onComplete()
                        }
                    }), ErrorConsumer)
            } else {
                var data: JSONObject? = null
                val extras = intent.extras
                if (extras != null) {
                    val extrasCopy = if (extras.containsKey("branch_data")) extras else null
                    if (extrasCopy != null) {
                        val branchParams = extrasCopy.getString("branch_data")
                        // Invalid JSON is treated like missing data.
                        data = try {
                            if (branchParams == null) null else JSONObject(branchParams)
                        } catch (e: JSONException) {
                            null
                        }
                    }
                }
                if (data != null) {
                    // Saved entries are written before onComplete, but a registered DeepLinkAction
                    // may still answer after it.
                    handleDeepLink(activity, callback, data, null)
                    callback.onComplete()
                } else {
                    callback.onComplete()
                }
            }
        } else {
            callback.onComplete()
        }
    }
}
