/*
 * Emits one NullableWrapper for the back image: the resolved uri passed through m2_2.h, or a
 * wrapper holding null when uri is null, so saveCard still gets a value.
 */
package app.priderel.actions

import android.net.Uri
import androidx.compose.ui.platform.m2_2
import dj0.n_2
import pj0.c_2
import app.reactive2.NullableWrapper
import app.db.operation.UriUtils
import java.io.IOException

class BackImageUriSource<T>(
    private val uri: Uri?
) : n_2<NullableWrapper<*>> {
    @Throws(IOException::class)
    override fun a(emitter: c_2.a_2<NullableWrapper<*>>) {
        emitter.c(
            NullableWrapper(
                uri?.let {
                    m2_2.h(UriUtils.resolve(it))
                }
            )
        )
    }
}
