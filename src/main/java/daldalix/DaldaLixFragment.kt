package daldalix

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import fragment.state.OnDismissListener

/**
 * Base for state screens. Dismissal is reported to the parent through the fragment result API
 * under GENERIC_STATE_REQUEST_KEY.
 */
abstract class DaldaLixFragment : Fragment(), OnDismissListener {

    /**
     * Action executed when the fragment is dismissed.
     */
    var onDismissCallback: () -> Unit = {}

    /**
     * Final, so subclasses change the behaviour through onDismissCallback instead of overriding.
     */
    final override fun onDismiss() {
        onDismissCallback()
    }

    /**
     * Sets a fragment result which marks this fragment as dismissed, with [result]
     * as optional payload.
     */
    fun dismissWithResult(result: Bundle? = null) {
        // The dismissed flag is always true. The payload key is present only when result is
        // non-null.
        val bundle = bundleOf(
            GENERIC_STATE_RESULT_DISMISSED_KEY to true
        ).apply {
            // If payload is not null, put it into the bundle.
            if (result != null) {
                putBundle(
                    GENERIC_STATE_RESULT_PAYLOAD, result
                )
            }
        }

        // If a result under this key has not been delivered yet, setting a new one replaces it.
        setFragmentResult(GENERIC_STATE_REQUEST_KEY, bundle)
    }

    companion object {
        const val RESULT_CODE = 0

        private const val GENERIC_STATE_RESULT_DISMISSED_KEY = "generic-state-result-dismissed-key"
        private const val GENERIC_STATE_RESULT_PAYLOAD = "generic-state-result-payload"
        private const val GENERIC_STATE_REQUEST_KEY = "generic-state-request-key"
    }
}
