package callbacks

import com.galnobex.ui.landing.enterphone.EnterPhoneFragment

/** Runs the screen action that [kind] names on [target]. */
class DispatchingListener(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Kind 19: the keyboard's Go key on the phone entry submits the number.
        if (kind == 19) (target as EnterPhoneFragment).submitPhoneNumber()
    }
}
