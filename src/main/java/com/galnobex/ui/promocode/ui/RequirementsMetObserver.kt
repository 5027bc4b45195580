/*
 * Swaps the activity's content for the redeemed screen or the requirements screen each time the
 * Boolean it observes changes. A true value also logs two analytics entries and passes only the
 * amount to PromoCodeRedeemedFragment. A false value passes the whole RequirementsItem to
 * PromoCodeRequirementsFragment.
 */
package com.galnobex.ui.promocode.ui

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import analytics.events.AnalyticsLogger
import app.promo.PromoCodeBonusSeenEvent
import org.parceler.Parcels
import promocode2.PromoCodeRedeemedFragment
import promocode2.PromoCodeRequirementsFragment

class RequirementsMetObserver(private val requirements: RequirementsItem, private val activity: PromoCodeRequirementsActivity) :
    Observer<Boolean> {
    override fun onChanged(requirementsMet: Boolean) {
        val fragment = if (requirementsMet) {
            AnalyticsLogger.logEvent(PromoCodeBonusSeenEvent(requirements.amount))
            AnalyticsLogger.logValue("Promo Code Bonus Received Screen Seen Count", 1.0)
            PromoCodeRedeemedFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("promo-code-money", Parcels.wrap(requirements.amount))
                }
            }
        } else {
            PromoCodeRequirementsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("promoCodeInfo", Parcels.wrap(requirements))
                }
            }
        }

        activity.supportFragmentManager.commit {
            // replace drops any fragment already in android.R.id.content, so repeated values never
            // stack screens. The tag is the new fragment's hash code.
            replace(android.R.id.content, fragment, fragment.hashCode().toString())
        }
    }
}
