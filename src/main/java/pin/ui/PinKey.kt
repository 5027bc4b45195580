package pin.ui

/** The number keys of the PIN pad; the last character of each name is its digit. */
enum class PinKey {
    NUM_KEY_0, NUM_KEY_1, NUM_KEY_2, NUM_KEY_3, NUM_KEY_4, NUM_KEY_5, NUM_KEY_6, NUM_KEY_7, NUM_KEY_8, NUM_KEY_9
}
