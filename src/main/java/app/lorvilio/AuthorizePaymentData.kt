package app.lorvilio

import android.os.Bundle
import androidx.fragment.app.Fragment
import fragment.result.deliverResult as deliverFragmentResult

/** Hands a screen's result on under a request key, as the fragment results helper does. */
object AuthorizePaymentData {
    fun deliverResult(result: Bundle, fragment: Fragment, requestKey: String) =
        deliverFragmentResult(result, fragment, requestKey)
}
