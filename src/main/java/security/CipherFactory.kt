/*
 * Builds an sj0.a_2 from an ExecuteDecryptCardDetails value.
 */
package security

import app.cards.store.ExecuteDecryptCardDetails
import sj0.a_2

interface CipherFactory {
    fun createCipher(builder: ExecuteDecryptCardDetails): a_2<*>
}
