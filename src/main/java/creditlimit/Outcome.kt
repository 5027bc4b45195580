/*
 * Two-valued result whose Positive and Negative cases are singleton objects.
 */
package creditlimit

sealed class Outcome {
    object Positive : Outcome()
    object Negative : Outcome()
}
