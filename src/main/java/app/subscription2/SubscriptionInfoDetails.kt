/*
 * Current plan id, an optional end date and an optional next plan id.
 */
package app.subscription2

import java.util.Date

data class SubscriptionInfoDetails(val planId: String, val endDate: Date?, val nextPlanId: String?)
