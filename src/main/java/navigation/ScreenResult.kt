package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Hands a screen's result to its host under key, where observeNavResult picks it up. */
fun setScreenResult(result: Bundle, fragment: Fragment, key: String) =
    fragment.parentFragmentManager.setFragmentResult(key, result)

/** Closes the screen once its result under key is set (the helper the other screens close with). */
fun closeScreen(fragment: Fragment, key: String) = fragments.ViewFinder.closeScreen(fragment, key)
