/*
 * Routes one click to one of three handlers, chosen by kind, after casting first, second and third
 * to what that handler needs. Kind 0 flips the add-card view. Kind 1 logs invite analytics and
 * then opens a share chooser for a referral link. Any other kind calls a static private VideoFile
 * method by reflection with a null receiver.
 */
package addcard.viewmodel

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.Fragment
import analytics.events.AnalyticsLogger
import analytics.events.FirstTimeInviteFriendViaLinkStartedProperty
import analytics.events.InviteFriendViaLinkStartedEvent
import analytics.events.LastTimeInviteFriendViaLinkStarted
import analytics.events.ShareSource
import com.galnobex.R
import com.galnobex.loyalty_cards.add_card.ui.AddLoyaltyCardFragment
import app.databinding.ToolbarSectionBinding
import io.intercom.android.sdk.blocks.VideoFile
import app.jalnoren.ReferralHeaderViewHolder

// Shared click listener; kind selects which action the captured values belong to.
class ShareAndCardClickListener(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val binding = first as ToolbarSectionBinding
                val fragment = second as AddLoyaltyCardFragment
                @Suppress("UNCHECKED_CAST")
                val viewModelDelegate = third as Lazy<AddLoyaltyCardViewModel>
                // The header section is passed as backView and the left section as frontView. This
                // is the reverse of the argument order in CardBindingClickListener.
                val backView = binding.mHeaderSection.root
                val frontView = binding.mLeftSection.root
                AddLoyaltyCardFragment.flipCard(binding, fragment, viewModelDelegate.value, backView, frontView)
            }
            1 -> {
                val fragment = first as Fragment
                val viewHolder = second as ReferralHeaderViewHolder
                // If third is not a String, this throws ClassCastException before any analytics
                // call runs.
                val referralLink = third as String
                // All four analytics calls run before the chooser opens. They are recorded even if
                // the user then cancels the share.
                AnalyticsLogger.logEvent(InviteFriendViaLinkStartedEvent(ShareSource.Contacts))
                AnalyticsLogger.logValue("Invite Friend Via Link Started Count", 1.0)
                // Every share click sets the first-time property to true and the last-time
                // property to false, not only the first click.
                AnalyticsLogger.logProperty(FirstTimeInviteFriendViaLinkStartedProperty(), true)
                AnalyticsLogger.logProperty(LastTimeInviteFriendViaLinkStarted(), false)
                val chooserTitle = viewHolder.itemView.context.getString(R.string.referral_code_share_chooser_title)
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, referralLink)
                // The chooser's result returns to this fragment's onActivityResult with request
                // code 33. The link is sent as text/plain only.
                fragment.startActivityForResult(Intent.createChooser(intent, chooserTitle), 33)
            }
            // The library's video click lambda, private in VideoFile.
            else -> VideoFile::class.java.getDeclaredMethod("lambda\$addVideoFile\$0", ImageView::class.java, WebView::class.java, String::class.java, View::class.java)
                .apply { isAccessible = true }.invoke(null, first as ImageView?, second as WebView?, third as String?, v)
        }
    }
}
