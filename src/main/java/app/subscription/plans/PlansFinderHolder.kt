/*
 * Pairs a PlanUseCaseHolder with a FreeSplashStore; carries no logic.
 */
package app.subscription.plans

import app.splash.FreeSplashStore

class PlansFinderHolder(
    val plansFinder: PlanUseCaseHolder,
    val subscriptionPlansPrefsManager: FreeSplashStore,
)
