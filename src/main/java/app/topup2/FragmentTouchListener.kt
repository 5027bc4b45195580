/*
 * Hides the soft keyboard of the fragment's activity on every touch. It returns false, so the
 * touch is not consumed and the view still handles it.
 */
package app.topup2

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.settings2.ViewUtils

internal class FragmentTouchListener(
    private val fragment: TopUpWithCardFragment,
) : View.OnTouchListener {

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        ViewUtils.hideKeyboard((fragment as Fragment).activity)
        return false
    }
}
