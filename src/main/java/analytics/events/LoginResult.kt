/*
 * Maps each login outcome to the label kept in value.
 */
package analytics.events

enum class LoginResult(val value: String) {
    SUCCESS("Success"),
    WRONG_PIN("Wrong PIN"),
    ACCOUNT_LOCKED("Account Locked"),
    DEVICE_LOGIN_DISABLED("Device Login Disabled"),
    LOGIN_DISABLED("Login Disabled"),
    /**
     * This label is in sentence case, unlike the title case of the others.
     */
    TEMPORARILY_DISABLED("Login temporarily disabled"),
    DIGITIZATION_FAILED("Digitization Failed"),
    LOW_DEVICE_SCORE("Low Device Score"),
    OLD_API_VERSION("Old API Version"),
    ERROR("Error")
}
