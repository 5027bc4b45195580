/*
 * Submits the registration and consumes the event when Enter goes down and updateSubmitEnabled
 * returns true; any other key or state returns false, leaving the event to the view.
 */
package app.signup.profile

import android.view.KeyEvent
import android.view.View
import com.galnobex.ui.landing.userprofile.SignUpUSerProfileFragment

class EnterKeyListener    (
    val fragment: SignUpUSerProfileFragment,
) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN &&
            fragment.getPresenter().updateSubmitEnabled()) {
            fragment.getPresenter().submitRegistration()
            return true
        }
        return false
    }
}
