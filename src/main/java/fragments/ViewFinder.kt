package fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Hands a result bundle to whoever listens on requestKey in the fragment's manager. */
object ViewFinder {
    @JvmStatic
    fun setFragmentResult(result: Bundle, fragment: Fragment, requestKey: String) = fragment.setFragmentResult(requestKey, result)

    @JvmStatic
    fun setResult(result: Bundle, fragment: Fragment, requestKey: String) = setFragmentResult(result, fragment, requestKey)

    @JvmStatic
    fun putResult(result: Bundle, fragment: Fragment, requestKey: String) = setFragmentResult(result, fragment, requestKey)

    @JvmStatic
    fun sendResult(result: Bundle, fragment: Fragment, requestKey: String) = setFragmentResult(result, fragment, requestKey)

    /** Called after the result is set, with the same key; hands on to the shared helper the other screens call. */
    @JvmStatic
    fun closeForResult(fragment: Fragment, requestKey: String) = b3.a_2.A(fragment, requestKey)

    @JvmStatic
    fun closeScreen(fragment: Fragment, requestKey: String) = closeForResult(fragment, requestKey)

    @JvmStatic
    fun closeWithResult(fragment: Fragment, requestKey: String) = closeForResult(fragment, requestKey)
}
