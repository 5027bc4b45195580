/*
 * Reads the back-side image from the changed fields, if one was set, and passes it to the emitter
 * wrapped as a nullable value. The wrapper is passed even when no image is set.
 */
package app.priderel.actions

import androidx.compose.ui.platform.m2_2
import app.db.operation.UriUtils
import app.reactive2.NullableWrapper
import com.galnobex.loyalty_cards.manage_card.edit_card.domain.LoyaltyCardChangedFields
import dj0.n_2
import java.io.IOException
import pj0.c_2

class BackImageWriter<T>(
    private val changedFields: LoyaltyCardChangedFields
) : n_2<NullableWrapper<*>> {

    // Emits the converted back image, or an empty wrapper when none is set
    @Throws(IOException::class)
    override fun a(emitter: c_2.a_2<NullableWrapper<*>>) {
        // A missing field or a null value gives null and skips reading the URI. Only a present
        // value is read as bytes and then converted by m2_2.h.
        val image: String? =
            changedFields.backSideImage
                ?.value
                ?.let { m2_2.h(UriUtils.readBytes(it)) }

        emitter.c(NullableWrapper(image))
    }

}
