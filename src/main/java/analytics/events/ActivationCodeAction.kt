package analytics.events

/**
 * The user's last action on the activation code screen, sent when the screen is abandoned.
 */
enum class ActivationCodeAction {
    CODE_ENTERED,
    CODE_RESENT,
    NOT_MY_PHONE,
}
