/*
 * Logs the current session out through SessionManager each time the attached view is clicked.
 */
package app.quaneVex.auth

import android.view.View
import com.galnobex.network.SessionManager

class LogoutClickListener : View.OnClickListener {
    override fun onClick(v: View?) = SessionManager.getInstance().logout()
}
