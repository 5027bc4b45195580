/*
 * Makes the sign-up fragment's content invisible and then asks for READ_PHONE_STATE. INVISIBLE
 * keeps the content's layout space.
 */
package ui.navigation

import android.Manifest
import android.view.View
import com.galnobex.ui.landing.signup.SignUpParentFragment

internal class ReadPhoneStatePermissionTask(
    private val fragment: SignUpParentFragment
) : Runnable {

    /**
     * The fragment's permission result carries this same code, which is how the answer is matched
     * to this request.
     */
    private val requestCode = 2

    override fun run() {
        val binding = fragment.binding
        val contentView = binding?.root
        // With no binding nothing is hidden, but the permission request is still made.
        contentView?.visibility = View.INVISIBLE

        fragment.requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), requestCode)
    }
}
