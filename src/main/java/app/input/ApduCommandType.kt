package app.input

/** Something that reports the current input mode as its code. */
interface ApduCommandType {
    val mode: Int
}
