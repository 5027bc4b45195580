package datamatrix

/** The message being encoded, the read position, the codewords written so far and the mode to switch to (-1: none). */
class EncodingState(@JvmField val msg: String) {
    @JvmField
    var pos: Int = 0
    @JvmField
    var newEncoding: Int = -1
    @JvmField
    val codewords = StringBuilder()

    fun writeCodeword(codeword: Char) {
        codewords.append(codeword)
    }

    fun currentChar(): Char = msg[pos]
}
