/*
 * Handles the invite click by checking both contact permissions. If both are granted, it opens
 * InviteFriendsReferralCodeActivity for a result. Otherwise it shows a dialog, and the dialog's
 * positive button is routed to a DispatchingListener bound to the fragment.
 */
package app.referral2

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import app.callbacks4.DispatchingListener
import com.galnobex.R
import com.galnobex.ui.referrals.invite_friends.InviteFriendsReferralCodeActivity
import com.galnobex.ui.referrals.referral_code.ReferralCodeFragment
import dagger.hilt.android.internal.managers.ViewComponentManager
import permissions.PermissionHelper

class InviteFriendsAction(val fragment: ReferralCodeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val permissions = arrayOf("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS")
        // This cast fails when the context is null or of any other type.
        val ctx = fragment.context as ViewComponentManager.FragmentContextWrapper

        // Both permissions must be granted; having only one leads to the dialog.
        if (PermissionHelper.hasPermissions(ctx, *permissions)) {
            val activity: ComponentActivity = fragment.requireActivity()
            // The activity, not the fragment, starts this screen, so its result arrives in the
            // activity's onActivityResult under request code 13.
            activity.startActivityForResult(
                Intent(activity, InviteFriendsReferralCodeActivity::class.java),
                13
            )
        } else {
            val dialogCtx = fragment.requireContext()
            val builder = com.afollestad.materialdialogs.MaterialDialog.Builder(dialogCtx)

            // The app name is formatted into both the title and the message.
            builder.title(
                fragment.getString(
                    R.string.invite_friends_permission_dialog_title,
                    fragment.getString(R.string.app_name)
                )
            )
            builder.content(
                fragment.getString(
                    R.string.invite_friends_permission_dialog_message,
                    fragment.getString(R.string.app_name)
                )
            )
            builder.positiveText(R.string.invite_friends_permission_dialog_positive_button)
            builder.onPositive(DispatchingListener(fragment, 24))
            // negativeText returns the builder, so show is chained onto it, and no callback is
            // attached to the cancel button here.
            builder.negativeText(R.string.cancel).show()
        }
    }
}
