package app.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

object ViewFinder {
    /** Throws the throwable again when no code should catch it. */
    @JvmStatic
    fun throwIfFatal(t: Throwable) = util.rethrowIfFatal(t)

    /** Hands the bundle to whoever listens on key in the fragment's manager. */
    @JvmStatic
    fun navigate(bundle: Bundle, fragment: Fragment, key: String) = fragment.setFragmentResult(key, bundle)
}
