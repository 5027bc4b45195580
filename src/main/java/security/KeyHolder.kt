package security

import security2.CipherSpec

/**
 * Gives access to the cipher transformation (CipherSpec), plus a destroy hook.
 */
interface KeyHolder {
    val cipherTransformation: CipherSpec

    fun destroy()
}
