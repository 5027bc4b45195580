package codec

import java.util.Base64

/** Bytes as the server exchanges them in JSON: Base64 text. */
fun ByteArray.encode(): String = Base64.getEncoder().encodeToString(this)

fun String.decode(): ByteArray = Base64.getDecoder().decode(this)
