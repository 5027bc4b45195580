package app.subscription2

/** The state a plan change ends in: the subscription details it carries. */
typealias SubscriptionInfoState = SubscriptionInfo
