package paidplan

import app.subscription.plans.PlansUseCaseHolder
import subscription.SubscriptionPlansUseCase

/** The holder's use case under the name the sign-in splash reads. */
val PlansUseCaseHolder.plansUseCase: SubscriptionPlansUseCase get() = repository
