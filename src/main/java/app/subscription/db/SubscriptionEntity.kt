package app.subscription.db

import androidx.room.ColumnInfo
import java.util.Date

/**
 * POJO holding a subscription data.
 *
 * @property id the subscription id
 * @property planId the plan id
 * @property endDate the end date
 * @property nextPlanId the id of the next plan
 */
data class SubscriptionEntity(
    @ColumnInfo(name = "id")
    @JvmField val id: Int,
    @ColumnInfo(name = "plan_id")
    @JvmField val planId: String,
    @ColumnInfo(name = "end_date")
    @JvmField val endDate: Date?,
    @ColumnInfo(name = "next_plan_id")
    @JvmField val nextPlanId: String?
)
