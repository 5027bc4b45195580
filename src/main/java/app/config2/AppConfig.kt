/*
 * Holds one delegate, built from app_configuration_proto.proto and ProtoSerializer, that backs the
 * appConfigurationDataStore extension on Context.
 */
package app.config2

import android.content.Context
import app.consent.ProtoSerializer
import app.util.MiscUtils

object AppConfig {
    private val appConfigProto = MiscUtils.createDataStoreDelegate(
        fileName = "app_configuration_proto.proto",
        serializer = ProtoSerializer,
    )

    val Context.appConfigurationDataStore by appConfigProto
}
