package app.subscription2

/** The subscription state the plans repository gives: the same wrapper as [SubscriptionInfo]. */
typealias SubscriptionInfoState = SubscriptionInfo
