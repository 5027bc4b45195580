package keyinput

import android.view.KeyEvent

/** A key event handed to a text field, wrapping the platform event. */
class KeyInput(val nativeEvent: KeyEvent)
