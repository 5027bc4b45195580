/*
 * Declares a private Context extension backed by a proto data store in promo_code.proto, using
 * ProfileSerializer.
 */
package app.promocode

import android.content.Context
import app.util.MiscUtils
import data.proto.settings.ProfileSerializer

object PromoCodeStore {

    private val Context.promoCodeDataStore by MiscUtils.createDataStoreDelegate(
        fileName = "promo_code.proto",
        serializer = ProfileSerializer
    )
}
