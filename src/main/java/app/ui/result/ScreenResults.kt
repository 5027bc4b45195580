package app.ui.result

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult

/** Hands [result] to whoever listens for [requestKey] on the fragment's parent manager. */
fun sendResultFor(result: Bundle, fragment: Fragment, requestKey: String) =
    fragment.setFragmentResult(requestKey, result)

/** Ends the exchange for [requestKey]: its listener is removed once the result has been handed over. */
fun closeForResult(fragment: Fragment, requestKey: String) =
    fragment.clearFragmentResultListener(requestKey)
