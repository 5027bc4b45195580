package pinscreen

import androidx.fragment.app.Fragment

/** The PIN entry screens' base: T is what the screen takes as a PIN; each screen names the analytics screen it shows. */
abstract class BasePinFragment<T> : Fragment() {

    /** The name the screen is tracked under. */
    abstract fun getAnalyticsScreen(): String?
}
