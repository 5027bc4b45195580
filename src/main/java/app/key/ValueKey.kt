/*
 * Key subtype holding a type, a source and a nullable value; as a data class, equality and hashing
 * compare all three.
 */
package app.key

import keydata.KeySource
import keydata.KeyType

data class ValueKey(
    val type: KeyType,
    val value: String?,
    val source: KeySource
) : Key()
