/*
 * Wraps a SubscriptionPlansUseCase as repository; carries no logic.
 */
package app.subscription.plans

import subscription.SubscriptionPlansUseCase

class PlansUseCaseHolder(val repository: SubscriptionPlansUseCase)
