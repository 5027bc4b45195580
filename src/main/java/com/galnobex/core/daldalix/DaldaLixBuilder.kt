/*
 * Collects dialog settings, and applyTo writes them into a BaseErrorFragment's arguments and
 * callback fields. The primary message and image are required, and applyTo throws
 * IllegalArgumentException if either is null. A button text given directly wins over its resource
 * id. Button text resources are resolved with the builder's context only in applyTo, while message
 * resources are resolved as soon as they are set.
 */
package com.galnobex.core.daldalix

import android.content.Context
import com.galnobex.R
import com.galnobex.core.daldalix.DaldaLixDialogFragment.PrimaryButtonListener
import com.galnobex.core.daldalix.DaldaLixDialogFragment.SecondaryButtonListener

open class DaldaLixBuilder(val context: Context) {

    var primaryMessage: String? = null
    var secondaryMessage: String? = null
    var imageRes: Int? = null
    var primaryButtonText: String? = null
    var primaryButtonTextRes: Int? = null
    var secondaryButtonText: String? = null
    var secondaryButtonTextRes: Int? = null
    var primaryListener: PrimaryButtonListener? = null
    var secondaryListener: SecondaryButtonListener? = null
    var closeOnPrimaryClick: Boolean = true
    /** The messages as string resources, resolved at once like setPrimaryMessageRes does. */
    var primaryMessageRes: Int = 0
        /**
         * Setting the resource overwrites primaryMessage, so whichever of the two is set last
         * decides the text.
         */
        @JvmName("assignPrimaryMessageRes") set(res) { field = res; setPrimaryMessageRes(res) }
    var secondaryMessageRes: Int = 0
        @JvmName("assignSecondaryMessageRes") set(res) { field = res; setSecondaryMessageRes(res) }
    /**
     * Copied to isCancelable; false by default, so back and outside touches don't close the
     * dialog.
     */
    var cancelable: Boolean = false
    var navigationIconVisible = false
    var navigationIconRes: Int = R.drawable.ic_close


    /**
     * Empty by default, and applyTo always assigns both, so the fragment's own callbacks are
     * replaced even when nothing was set here.
     */
    var onCancelCallback: () -> Unit = EmptyCancelAction
    var onDismissCallback:  () -> Unit = EmptyDismissAction

    fun applyTo(fragment: BaseErrorFragment) {

        val primary = requireNotNull(primaryMessage) { "Primary Message is mandatory!" }
        // Each put uses a safe call, so nothing is written if the fragment has no arguments
        // bundle.
        fragment.arguments?.putString("title_primary_message_arg", primary)

        secondaryMessage?.let {
            fragment.arguments?.putString("title_secondary_message_arg", it)
        }

        val image = requireNotNull(imageRes) { "Image Res is mandatory!" }
        fragment.arguments?.putInt("image_arg", image)

        // The takeIf predicate always returns true, so the resource branch runs only when
        // primaryButtonText is null; e.g. text "OK" plus a resource id stores "OK".
        primaryButtonText?.takeIf {
            fragment.arguments?.putString("message_primary_button_arg", primaryButtonText)
            true
        } ?: primaryButtonTextRes?.let { fragment.arguments?.putString("message_primary_button_arg", context.getString(it)) }

        // An empty secondary text is never set, whether given directly or as a resource
        secondaryButtonText?.takeIf {
            // A non-null but empty direct text still blocks the resource fallback, so nothing is
            // stored for the secondary button.
            if (it.isNotEmpty())
                fragment.arguments?.putString("message_secondary_button_arg", it)
            true
        } ?: secondaryButtonTextRes?.let {
            val message = context.getString(it)
            if (message.isNotEmpty())
                fragment.arguments?.putString("message_secondary_button_arg", message)
        }

        fragment.arguments?.putBoolean("arg-navigation-icon-visible", navigationIconVisible)
        fragment.arguments?.putInt("arg-navigation-icon", navigationIconRes)

        // These are fields, not arguments, so unlike the bundle they don't survive a fragment
        // recreated by the framework.
        fragment.onCancelCallback = onCancelCallback
        fragment.dismissCallback = onDismissCallback

        fragment.isCancelable = cancelable

        // Listeners are assigned only when non-null, so a listener already on the fragment stays
        // otherwise.
        primaryListener?.let { fragment.primaryListener = primaryListener }

        secondaryListener?.let { fragment.secondaryListener = secondaryListener }


        // Default true: a primary click is meant to also close the dialog.
        fragment.arguments?.putBoolean("close_on_primary_click_arg", closeOnPrimaryClick)
    }

    fun setImageRes(res: Int) {
        imageRes = res
    }
    
    fun setPrimaryMessageRes(res: Int){
        // Resolved immediately with the builder's context, unlike the button text resources.
        primaryMessage = context.getString(res)
    }

    fun setPrimaryButtonTextRes(res: Int){
        // Only the id is kept; applyTo resolves it, and only when primaryButtonText is null.
        primaryButtonTextRes = res
    }

    fun setSecondaryMessageRes(res: Int){
        secondaryMessage = context.getString(res)
    }

    fun setSecondaryButtonTextRes(res: Int){
        secondaryButtonTextRes = res
    }



    private object EmptyCancelAction : Function0<Unit> {
        override fun invoke() {
            // do nothing
        }
    }

    private object EmptyDismissAction : Function0<Unit> {
        override fun invoke() {
            // do nothing
        }
    }
}
