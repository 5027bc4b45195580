/*
 * View contract an activity implements on top of Presenter. It covers user feedback, progress,
 * sign-up completion, and forwarding of permission results, activity results and back presses.
 */
package ui.navigation

import android.content.Intent
import app.core.mvp.Presenter
import crypto3.DigitDecryptor

interface BaseActivityView : Presenter {

    fun getScreenName(): String?

    fun showMessage(message: String)

    fun showDialog(decryptor: DigitDecryptor, s: String)

    fun hideProgress()

    fun finishSignup()

    fun hasPermission(): Boolean

    fun onRequestPermissionsResult(permissions: IntArray, requestCode: Int, isSignUp: Boolean)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onBackPressed()

}
