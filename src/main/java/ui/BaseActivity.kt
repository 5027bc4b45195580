/*
 * Base activity that caps the font scale at MAX_FONT_SCALE_FACTOR by wrapping the context in
 * attachBaseContext. It forwards user interactions to at most one registered listener and builds
 * permission requests through createPermissionRequest. Subclasses may override screenName and
 * getLogTag, which default to null.
 */
package ui

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.WindowManager
import localize.LocalizedActivity
import app.permission.PermissionRequest
import app.permission.PermissionResult
import permission.createPermissionRequest

abstract class BaseActivity : LocalizedActivity() {

    private var userInteractionListener: UserInteractionListener? = null

    /** The name the screen is tracked under; subclasses give theirs. */
    open val screenName: String? get() = null

    /** The tag the screen logs under; subclasses give theirs. */
    open fun getLogTag(): String? = null

    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            withMaxFontScaleFactor(
                newBase,
                MAX_FONT_SCALE_FACTOR
            )
        )
    }

    private fun withMaxFontScaleFactor(
        context: Context,
        fontScale: Float
    ): Context {
        // The configuration is copied so that the configuration of newBase is not changed.
        val configuration = Configuration(context.resources.configuration)
        // For example, a system font scale of 1.0 is at or below 1.2, so the original context is
        // kept, while 1.5 is lowered to 1.2.
        if (configuration.fontScale <= fontScale) {
            return context
        }
        configuration.fontScale = fontScale
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).
        defaultDisplay.getMetrics(displayMetrics)
        // The shared display metrics are refreshed first, then scaledDensity is set to match the
        // capped scale; for example, a density of 2.0 gives 2.4.
        displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density
        return context.createConfigurationContext(configuration)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        userInteractionListener?.onUserInteraction()
    }


    /**
     * 权限请求
     *
     * @param queryPermissions 权限列表
     * @param block 回调
     */
    fun permissionRequest(
        queryPermissions: Set<String>,
        block: (PermissionResult) -> Unit
    ): PermissionRequest {
        return createPermissionRequest(
            caller = this,
            permissionRegistryAction = this::registerForActivityResult,
            settingRegistryAction = this::registerForActivityResult,
            requestedPermissions = queryPermissions,
            shouldShowPermissionRationale = this::shouldShowRequestPermissionRationale,
            callback = block
        )
    }

    fun registerUserInteractionListener(
        listener: UserInteractionListener
    ) {
        // There is one slot, so a new registration replaces any earlier listener.
        this.userInteractionListener = listener
    }

    fun unregisterUserInteractionListener(
        listener: UserInteractionListener
    ) {
        // This is an identity check, so unregistering a listener that was already replaced leaves
        // the newer one in place.
        if (this.userInteractionListener === listener) {
            this.userInteractionListener = null
        }
    }

    companion object {
        private const val MAX_FONT_SCALE_FACTOR = 1.2f
    }
}
