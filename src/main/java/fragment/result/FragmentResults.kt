package fragment.result

import android.os.Bundle
import androidx.fragment.app.Fragment
import fragments.ViewFinder

/** Hands the bundle to whoever listens on requestKey in the fragment's manager. */
fun deliverResult(result: Bundle, fragment: Fragment, requestKey: String) = ViewFinder.setFragmentResult(result, fragment, requestKey)

/** Ends the exchange for requestKey once its result was delivered. */
fun closeWithResult(fragment: Fragment, requestKey: String) = ViewFinder.closeWithResult(fragment, requestKey)
