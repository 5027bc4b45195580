package app.config

/**
 * This object lives across key events, so an accent survives until the next key press.
 */
class DeadKeyState {
    // Code point of a dead key waiting to be combined with the next character.
    var pendingCodePoint: Int? = null
}
