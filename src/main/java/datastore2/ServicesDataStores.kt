package datastore2

import android.content.Context
import app.billing2.ProtoSerializers
import cl0.i_2

/**
 * Holds both feature-services stores as Context extension properties.
 */
object ServicesDataStores {

    val Context.preferencesDataStore by
        i_2.s("DradeBexPreferencesDataStore")

    val Context.servicesDataStore by
        be.i_2.M("services_proto.proto", ProtoSerializers.instance)
}
