package app.freemium.splash

import app.subscription.plans.PaidPlanFinder

/** The plan a user whose free paid plan was cancelled may upgrade to: the first paid plan of the list. */
internal typealias FirstEligiblePlanLambda = PaidPlanFinder
