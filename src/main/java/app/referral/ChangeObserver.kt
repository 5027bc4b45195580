package app.referral

import androidx.lifecycle.Observer

/**
 * Works for any value type; an observer that ignores every value.
 */
class ChangeObserver<T> : Observer<T> {
    override fun onChanged(t: T) {
        // Changes are observed but not acted upon.
    }

}
