/*
 * Each function only delegates to the matching extension on DaldaLixValues, so all results come
 * from those extensions.
 */
package norvatra

import android.content.Context
import com.galnobex.core.daldalix.ErrorDialogBuilder

/** DaldaLixValues.toDaldaLixDialog in the plain-call forms its callers use. */
internal object DaldaLixMapper {
    fun toDaldaLixDialog(values: DaldaLixValues, context: Context): ErrorDialogBuilder = values.toDaldaLixDialog(context)
    fun toDaldaLixView(values: DaldaLixValues, context: Context) = values.toDaldaLixView(context)
}

/**
 * Same delegation as the object's method, but callable without naming DaldaLixMapper.
 */
internal fun toDaldaLixDialog(values: DaldaLixValues, context: Context): ErrorDialogBuilder = values.toDaldaLixDialog(context)
