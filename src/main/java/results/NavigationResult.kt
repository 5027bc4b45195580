package results

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Leaves [result] for whoever listens for [requestKey] (the screen that opened this one). */
fun setNavigationResult(result: Bundle, fragment: Fragment, requestKey: String) = setResult(result, fragment, requestKey)
