// Stand-in for a shortened class that merges static helpers of several libraries (ViewBindings, Preconditions, CameraX Threads, fragment results, Compose text units); each hands on to the real one.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package b3

import android.os.Bundle
import android.view.View
import androidx.camera.core.impl.utils.Threads
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import androidx.core.util.Preconditions
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBindings
import androidx.compose.runtime.livedata.observeAsState
import l1.composeValue

object a_2 {
    /** ViewBindings.findChildViewById. */
    @JvmStatic
    fun <T : View> O(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    /** Preconditions.checkArgument. */
    @JvmStatic
    fun n(expression: Boolean) {
        Preconditions.checkArgument(expression)
    }

    /** Preconditions.checkArgument with a message. */
    @JvmStatic
    fun k(expression: Boolean, message: Any) {
        Preconditions.checkArgument(expression, message)
    }

    /** Preconditions.checkState. */
    @JvmStatic
    fun w(message: String?, expression: Boolean) {
        Preconditions.checkState(expression, message)
    }

    /** Preconditions.checkNotNull with a message. */
    @JvmStatic
    fun <T> v(reference: T?, message: Any): T = Preconditions.checkNotNull(reference, message)

    /** CameraX Threads.isMainThread. */
    @JvmStatic
    fun m0(): Boolean = Threads.isMainThread()

    /** CameraX Threads.checkMainThread. */
    @JvmStatic
    fun r() {
        Threads.checkMainThread()
    }

    /** Fragment.setFragmentResult. */
    @JvmStatic
    fun K0(result: Bundle, fragment: Fragment, requestKey: String) {
        fragment.setFragmentResult(requestKey, result)
    }

    /** Fragment.clearFragmentResult. */
    @JvmStatic
    fun A(fragment: Fragment, requestKey: String) {
        fragment.clearFragmentResult(requestKey)
    }

    /** Int.sp, packed. */
    @JvmStatic
    fun b0(value: Int): Long = value.sp.packedValue

    /** TextUnit.isUnspecified on a packed text unit. */
    @JvmStatic
    fun p0(value: Long): Boolean = TextUnit(value).isUnspecified

    /**
     * ComposableInvoker.invokeComposable (ui-tooling, not on the class path): calls the lowered
     * composable methodName of className with args, then the composer, and 0 for its int parameters.
     */
    @JvmStatic
    fun i0(className: String, methodName: String, composer: androidx.compose.runtime.Composer, args: Array<Any?>) {
        val method = Class.forName(className).declaredMethods.first {
            it.name == methodName && it.parameterCount > args.size && it.parameterTypes[args.size] == androidx.compose.runtime.Composer::class.java
        }
        method.isAccessible = true
        val owner = if (java.lang.reflect.Modifier.isStatic(method.modifiers)) null else method.declaringClass.getDeclaredConstructor().newInstance()
        method.invoke(owner, *args, composer, *Array<Any?>(method.parameterCount - args.size - 1) { 0 })
    }

    /** LiveData.observeAsState(initial) as lowered code calls it, with its composer. */
    @JvmStatic
    fun <R, T : R> w0(liveData: androidx.lifecycle.LiveData<T>, initial: R, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.State<R> =
        composer.composeValue { liveData.observeAsState(initial) }
}
