package app.eventbus

import com.galnobex.freemium.subscription.data.notification.contract.DowngradeReason

/** Posted on the event bus when the plan was downgraded from paid to free. */
internal data class DowngradeReasonEvent(val reason: DowngradeReason?)
