/*
 * Sealed AnalyticsLog branch for property logs and the parent of the people logs.
 */
package analytics3

sealed class PropertyLog : AnalyticsLog()
