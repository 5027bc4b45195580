package base

import androidx.fragment.app.Fragment

/** The plain fragment base that the capture, PIN, calculator and error screens extend. */
abstract class BaseFragment : Fragment() {
    /** Closes the hosting activity, if the fragment still has one. */
    fun finishIfAttached() {
        activity?.finish()
    }
}
