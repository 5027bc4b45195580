package subscription

/** A subscription plan's code as the server names it (e.g. "STANDARD"). */
typealias SubscriptionPlanCode = String
