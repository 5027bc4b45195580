/*
 * Clearable settings whose observeEnabled takes a flag and returns an n_2.
 */
package security

import app.common2.Clearable
import sj0.n_2

interface EncryptionSettings : Clearable {
    fun observeEnabled(enabled: Boolean): n_2<*>
}
