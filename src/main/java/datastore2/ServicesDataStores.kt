/*
 * Declares two Context extension properties backed by DataStore delegates. One is a preferences
 * store and the other a proto store serialized with ProtoSerializers.instance. Each is bound to
 * its own file name.
 */
package datastore2

import android.content.Context
import app.billing2.ProtoSerializers
import androidx.datastore.preferences.preferencesDataStore

object ServicesDataStores {

    val Context.preferencesDataStore by
        preferencesDataStore("DradeBexPreferencesDataStore")

    val Context.servicesDataStore by
        be.i_2.M("services_proto.proto", ProtoSerializers.instance)
}
