package app.ui.result

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult

/** Hands [result] to whoever listens for [requestKey] on the fragment's parent manager. */
fun sendResultFor(result: Bundle, fragment: Fragment, requestKey: String) =
    fragment.setFragmentResult(requestKey, result)

/** Ends the exchange for [requestKey]: a result still held for it is cleared; its listener stays for the next one. */
fun closeForResult(fragment: Fragment, requestKey: String) =
    fragment.clearFragmentResult(requestKey)
