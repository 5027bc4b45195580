package results

import android.os.Bundle
import androidx.fragment.app.Fragment
import fragments.ViewFinder

/** Hands this bundle to whoever listens on requestKey in the fragment's manager. */
fun Bundle.deliverResult(fragment: Fragment, requestKey: String) = ViewFinder.setFragmentResult(this, fragment, requestKey)

fun setResult(result: Bundle, fragment: Fragment, requestKey: String) = ViewFinder.setFragmentResult(result, fragment, requestKey)

fun sendResult(result: Bundle, fragment: Fragment, requestKey: String) = ViewFinder.sendResult(result, fragment, requestKey)

fun completeRequest(fragment: Fragment, requestKey: String) = ViewFinder.closeForResult(fragment, requestKey)

fun Bundle.sendFragmentResult(fragment: Fragment, requestKey: String) = deliverResult(fragment, requestKey)
