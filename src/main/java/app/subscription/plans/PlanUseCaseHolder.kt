/*
 * Holds a SubscriptionInfoStream as subscriptionPlanUseCase; carries no logic.
 */
package app.subscription.plans

import app.subscription2.SubscriptionInfoStream

class PlanUseCaseHolder(val subscriptionPlanUseCase: SubscriptionInfoStream)
