package security

/** Overwrites the bytes with zeros, so secrets do not stay in memory after use. */
fun ByteArray.wipe() = fill(0)
