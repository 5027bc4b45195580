/*
 * Two PIN entry steps, each mapped to the step text held in value.
 */
package analytics.events

enum class PinEntryStep(val value: String) {
    SIGN_IN("Enter your Acme PIN"),
    WRONG_PIN("Wrong PIN attempts exceeded");
}
