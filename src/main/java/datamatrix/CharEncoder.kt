package datamatrix

/** One Data Matrix encodation mode: consumes characters of [EncodingState.msg] and writes codewords. */
fun interface CharEncoder {
    fun encodeChar(context: EncodingState)
}
