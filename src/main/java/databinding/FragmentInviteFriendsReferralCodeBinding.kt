/*
 * Inflates fragment_invite_friends_referral_code and wraps its LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.galnobex.R

/** The invite-friends screen's layout; the activity looks its views up by id. */
class FragmentInviteFriendsReferralCodeBinding(private val rootView: LinearLayout) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Always inflated unattached, then added to parent only when attachToParent is true. A
         * null parent leaves the view detached either way.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentInviteFriendsReferralCodeBinding(
                inflater.inflate(R.layout.fragment_invite_friends_referral_code, parent, false) as LinearLayout
            ).also { if (attachToParent) parent?.addView(it.getRoot()) }
    }
}
