package app.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import io.reactivex.rxjava3.exceptions.Exceptions

/** The crypto code's error and result helpers. */
object ViewFinder {
    /** Rethrows the throwables no caller may swallow (virtual machine and linkage errors). */
    @JvmStatic
    fun throwIfFatal(t: Throwable) = Exceptions.throwIfFatal(t)

    /** Hands result to the fragment's host under key, where it opens the screen the key names. */
    @JvmStatic
    fun navigate(result: Bundle, fragment: Fragment, key: String) = fragment.setFragmentResult(key, result)
}
