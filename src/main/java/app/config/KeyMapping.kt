package app.config

import android.view.KeyEvent

/** Maps a key-down event to a text field command, or null when the key has none. */
open class KeyMapping {
    open fun map(event: KeyEvent): KeyCommand? = when (event.keyCode) {
        KeyEvent.KEYCODE_DPAD_LEFT -> KeyCommand.LEFT_CHAR
        KeyEvent.KEYCODE_DPAD_RIGHT -> KeyCommand.RIGHT_CHAR
        KeyEvent.KEYCODE_MOVE_HOME -> KeyCommand.LINE_START
        KeyEvent.KEYCODE_MOVE_END -> KeyCommand.LINE_END
        KeyEvent.KEYCODE_A -> if (event.isCtrlPressed) KeyCommand.SELECT_ALL else null
        KeyEvent.KEYCODE_DEL -> KeyCommand.DELETE_PREV_CHAR
        KeyEvent.KEYCODE_FORWARD_DEL -> KeyCommand.DELETE_NEXT_CHAR
        KeyEvent.KEYCODE_ENTER -> KeyCommand.NEW_LINE
        KeyEvent.KEYCODE_TAB -> KeyCommand.TAB
        else -> null
    }
}
