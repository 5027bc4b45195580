package fragmentresult

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Hands result to the listener on key in source's parent fragment manager. */
fun setFragmentResult(result: Bundle, source: Fragment, key: String) = ViewFinder.setFragmentResult(result, source, key)
