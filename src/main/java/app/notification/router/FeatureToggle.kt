/*
 * A single-method switch; the presenter receives a map of these keyed by string.
 */
package app.notification.router

interface FeatureToggle {
    fun isEnabled(): Boolean
}
