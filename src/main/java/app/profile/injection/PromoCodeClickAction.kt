/*
 * Handles a tap on the promo code profile row: it finds the row by the item's label tag and checks
 * that the row's tag_profile_item tag is a PromoCodeProfileItem. It then logs the tap and picks a
 * fragment launcher by promo code state.
 */
package app.profile.injection

import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.platform.m2_2
import com.galnobex.ui.promocode.ui.toRequirementsItem
import app.analytics.events3.AddPromoCodeTappedAnalyticsLog
import app.databinding.ItemInfoBinding
import analytics4.LogFactory
import com.galnobex.R
import com.galnobex.network_2.response.PromoCodeState
import com.galnobex.profile.ui.ProfileFragment

internal class PromoCodeClickAction(
    private val layout: LinearLayout,
    private val item: PromoCodeProfileItem,
    private val fragment: ProfileFragment
) : () -> Unit {

    override fun invoke() {
        val view = m2_2.k(layout.findViewWithTag<View>(item.getLabel())) as ItemInfoBinding?
        if (view != null) {
            val item = view.root.getTag(R.id.tag_profile_item)
            if (item is PromoCodeProfileItem) {
                // The event is logged before the state check, so taps in states that have no
                // action are still logged.
                fragment.analyticsLogger.writeLog(
                    LogFactory.namedLog("Add Promo Code Tapped", AddPromoCodeTappedAnalyticsLog)
                )

                when (item.profilePromoCode.state) {
                    PromoCodeState.AVAILABLE -> {
                        fragment.promoCodeLauncher.launch(Unit)
                    }

                    PromoCodeState.RECEIVED, PromoCodeState.PENDING -> {
                        // RECEIVED or PENDING opens the requirements screen only when info is
                        // present; with null info, nothing is launched.
                        item.promoCodeInfo.info?.let { info ->
                            fragment.requirementsLauncher.launch(info.toRequirementsItem())
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
