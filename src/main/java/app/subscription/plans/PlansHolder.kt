/*
 * Wraps a SubscriptionPlansLoader for internal use; carries no logic.
 */
package app.subscription.plans

import app.subscription2.SubscriptionPlansLoader

internal class PlansHolder(val plans: SubscriptionPlansLoader)
