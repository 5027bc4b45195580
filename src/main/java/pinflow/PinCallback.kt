package pinflow

/** The host of a PIN entry screen: told when a new PIN is set, or whether the repeated one matched. */
interface PinCallback {
    fun onPinSet()

    fun onPinMatched()

    fun onPinMismatched()
}
