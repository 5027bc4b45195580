/*
 * Handles a tap on the Earn profile row by finding the row tagged with the item's label. If the
 * binding root's tag_profile_item tag holds an EarnProfileItem, it logs an "Earn Screen" analytics
 * event and starts ReferralCodeActivity from the fragment.
 */
package app.profile.injection

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.platform.m2_2
import app.analytics.events3.EarnScreenInitiatedAnalyticsLog
import app.databinding.ItemInfoBinding
import analytics4.LogFactory
import com.galnobex.R
import com.galnobex.profile.ui.ProfileFragment
import com.galnobex.ui.referrals.referral_code.ReferralCodeActivity

class EarnClickAction(
    private val layout: LinearLayout,
    private val item: EarnProfileItem,
    private val fragment:ProfileFragment
): () -> Unit {

    override fun invoke() {
        val view = m2_2.k(layout.findViewWithTag<View>(item.getLabel())) as ItemInfoBinding?
        if (view != null) {
            // This local shadows the constructor's item, so the type check runs on the object
            // stored on the row itself.
            val item = view.root.getTag(R.id.tag_profile_item)
            if (item is EarnProfileItem) {
                fragment.analyticsLogger.writeLog(
                    LogFactory.namedLog("Earn Screen", EarnScreenInitiatedAnalyticsLog)
                )
                fragment.startActivity(Intent(fragment.context, ReferralCodeActivity::class.java))
            }
        }
    }
}
