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
}
