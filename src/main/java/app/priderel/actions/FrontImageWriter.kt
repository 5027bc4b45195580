package app.priderel.actions

import androidx.compose.ui.platform.m2_2
import app.db.operation.UriUtils
import app.reactive2.NullableWrapper
import com.galnobex.loyalty_cards.manage_card.edit_card.domain.LoyaltyCardChangedFields
import dj0.ContentWriter
import java.io.IOException
import pj0.DeferredSingle

class FrontImageWriter<T>(
    private val changedFields: LoyaltyCardChangedFields
) : ContentWriter<T> {

    // Emits the converted front image, or an empty wrapper when none is set
    @Throws(IOException::class)
    override fun write(emitter: DeferredSingle.Emitter<T>) {
        // Reads the bytes behind the stored URI value and converts them with m2_2.h. A read
        // failure surfaces from write as IOException.
        val image: String? =
            changedFields.frontSideImage
                ?.value
                ?.let { m2_2.h(UriUtils.readBytes(it)) }

        // The cast is unchecked, so a T other than NullableWrapper fails only later, where the
        // value is used.
        @Suppress("UNCHECKED_CAST")
        emitter.emit(NullableWrapper(image) as T)
    }

}
