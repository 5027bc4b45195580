/*
 * The three device security states, stored by name in preferences.
 */
package security2

enum class SecurityState {
    SETUP_INSECURE, SECURE, INSECURE
}
