package crypto3

open class CipherConfig (
    val passphrase: String) {

    /** Salt passed to the encryption helpers (placeholder value). */
    val salt: ByteArray =
            byteArrayOf(0x00, 0x00, 0x00, 0x00, 0x00)
}
