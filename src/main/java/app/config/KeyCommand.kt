package app.config

/** Commands a key press maps to in a text field; [editsText] marks those that change the text. */
enum class KeyCommand(val editsText: Boolean) {
    LEFT_CHAR(false),
    RIGHT_CHAR(false),
    LINE_START(false),
    LINE_END(false),
    SELECT_ALL(false),
    DELETE_PREV_CHAR(true),
    DELETE_NEXT_CHAR(true),
    NEW_LINE(true),
    TAB(true)
}
