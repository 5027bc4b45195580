package security

import security2.CipherSpec

/**
 * Gives access to the session's CipherSpec, plus a destroy hook.
 */
interface KeyHolder {
    fun getSession(): CipherSpec

    fun destroy()
}
