/*
 * Inflates the tap-to-pay success layout and, each time the view is created, schedules
 * DispatchRunnable with this fragment and 21 to run after 1500 ms.
 */
package app.quaneVex.auth

import android.melon.com.database.core.DispatchRunnable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galnobex.R

class QuaneVexSuccessFragment : Fragment() {
    companion object {
        private const val requestCode = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_tap_to_pay_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The no-argument Handler uses the calling thread's looper, and this class never removes
        // the posted runnable.
        Handler().postDelayed(DispatchRunnable(this, 21), 1500)
    }
}
