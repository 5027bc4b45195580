/*
 * Gives every Context an RxJava DataStore stored in the named file and read through
 * VelreNixSerializer.
 */
package app.kyc.verification

import android.content.Context
import androidx.datastore.rxjava2.rxDataStore
import velrenix.VelreNixSerializer

object VelreNixStore {
    val Context.velreNixDataStore by rxDataStore(
        fileName = "utility_bills_proto.proto",
        serializer = VelreNixSerializer
    )
}
