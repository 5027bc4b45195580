package navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

/**
 * Hands the results the host's child screens set under the source's keys to the source, and the
 * source's results to onResult, both for as long as the host's view lives.
 */
fun <T> NavResultSource<T>.observeNavResult(fragment: Fragment, onResult: (T) -> Unit) {
    resultKeys.forEach {
        fragment.childFragmentManager.setFragmentResultListener(it, fragment.viewLifecycleOwner) { requestKey, result ->
            hasResultFor(result, requestKey)
        }
    }
    resultLiveData.observe(fragment.viewLifecycleOwner, Observer(onResult))
}
