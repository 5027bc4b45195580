/*
 * Exposes one schema value; StringFormat inherits this requirement.
 */
package serial.polymorphic

import androidx.datastore.preferences.protobuf.n_2

interface SchemaProvider {
    val schema: n_2
}
