/*
 * Routes clicks by the index the listener was built with: 0 hides the soft keyboard and any other
 * value opens the privacy policy URL from resources in a web view.
 */
package app.enterphone

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.galnobex.R
import com.galnobex.ui.landing.enterphone.EnterPhoneFragment
import com.galnobex.webview.WebViewLauncherFactory

class EnterPhoneClickListener(private val fragment: EnterPhoneFragment, private val index: Int) : View.OnClickListener {
    
    override fun onClick(view: View) {
        when (index) {
            0 -> onBackButtonClicked(view)
            else -> openPrivacyPolicy()
        }
    }

    // Hides the soft keyboard
    private fun onBackButtonClicked(view: View) {
        // Throws if the fragment is no longer attached to an activity.
        val activity = fragment.activity!!
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var focusedView = activity.currentFocus
        if (focusedView == null) {
            // When no view has focus, a new view is created here so that a window token can still
            // be read.
            focusedView = View(activity)
        }
        inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
    }

    // Opens the privacy policy in the web view
    private fun openPrivacyPolicy() {
        val url = fragment.getString(R.string.privacy_policy_url)
        val launcher = WebViewLauncherFactory.create(url)
        launcher.launch(fragment.requireContext())
    }
}
