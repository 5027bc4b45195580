/*
 * Gathers small helpers for lazy view lookup, throttled clicks, visibility, money formatting,
 * char-to-byte conversion and event sending. The ViewExtensions object re-exposes most of them as
 * static methods for Java callers. Click throttling delegates to DelayedClickListener, and the
 * lazy lookups defer findViewById until first access and then cache the result.
 */
package app.settings2

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.galnobex.GalnoBex
import com.galnobex.domain.money.Money
import currency.MoneyFormatter
import sdk.SdkRequests

/**
 * NONE skips synchronisation, so first access is expected on the main thread.
 */
fun <T: View> Activity.lazyActivityView(viewId: Int) =
    lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(viewId) }

fun <T: View> Fragment.lazyFragmentView(viewId: Int) =
    lazy(LazyThreadSafetyMode.NONE) {
        // Throws IllegalStateException if read before the fragment's view exists; once read, the
        // cached view is kept even after that view is gone.
        check(view != null) { "View with ID: $viewId should be initialised first!" }
        view!!.findViewById<T>(viewId)
    }

/**
 * Keeps only the low 8 bits of each char, so 'A' (65) stays 65 but U+00E9 becomes -23 and anything
 * above 255 is truncated.
 */
fun CharSequence.toByteArray(): ByteArray =
    ByteArray(length) { this[it].code.toByte() }

fun View.setDelayedClickListener(delayMillis: Int, onClickAction: (View) -> Unit) {
    setOnClickListener(DelayedClickListener(delayMillis, this, onClickAction))
}

/**
 * Uses a fixed 500 ms lockout.
 */
fun View.setSafeClickListener(onClickAction: (View) -> Unit) {
    setDelayedClickListener(500, onClickAction)
}

/**
 * Builds a request from the event string and hands it to the shared SDK launcher.
 */
fun sendEvent(event: String) {
    val request = SdkRequests.fromEvent(event)
    GalnoBex.instance.sdkLauncher.launch(request)
}

fun Money.formatMoney(): String =
    MoneyFormatter.formatWithSign(
        value,
        currency
    )

/**
 * Sets a view's visibility to [View.GONE].
 */
inline fun View.hide() {
    visibility = View.GONE
}

/**
 * Sets a view's visibility to [View.VISIBLE].
 */
inline fun View.show() {
    visibility = View.VISIBLE
}

/** The helpers above under the name their Java-form callers use. */
object ViewExtensions {
    @JvmStatic
    fun setDelayedClickListener(delayMillis: Int, view: View, onClickAction: (View) -> Unit) =
        view.setDelayedClickListener(delayMillis, onClickAction)

    @JvmStatic
    fun toByteArray(text: CharSequence): ByteArray = text.toByteArray()

    @JvmStatic
    fun formatMoney(money: Money): String = money.formatMoney()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun <T : View> lazyFragmentView(fragment: Fragment, viewId: Int) = fragment.lazyFragmentView<T>(viewId)

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun sendEvent(event: String) = app.settings2.sendEvent(event)
}

fun Activity.hideKeyboard() = ViewUtils.hideKeyboard(this)
