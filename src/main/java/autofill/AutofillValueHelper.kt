/*
 * Thin API 26 wrappers that read the kind and text of an AutofillValue and set or read the
 * autofill id, type and hints of a ViewStructure. Each method delegates straight to the same-named
 * platform call, and @RequiresApi O leaves the SDK check to callers.
 */
package autofill

import android.os.Build
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import androidx.annotation.RequiresApi

@RequiresApi(api = Build.VERSION_CODES.O)
internal object AutofillValueHelper {
    fun isText(value: AutofillValue) = value.isText
    fun getTextValue(value: AutofillValue): CharSequence = value.textValue
    fun isList(value: AutofillValue) = value.isList
    fun isDate(value: AutofillValue) = value.isDate
    fun isToggle(value: AutofillValue) = value.isToggle
    /**
     * Gives the node a virtual id under the parent's AutofillId, the form used for children that
     * are not real views.
     */
    fun setAutofillId(structure: ViewStructure, parent: AutofillId, virtualId: Int) {
        structure.setAutofillId(parent, virtualId)
    }
    fun setAutofillType(structure: ViewStructure, type: Int) {
        structure.setAutofillType(type)
    }
    fun setAutofillHints(structure: ViewStructure, hints: Array<String>) {
        structure.setAutofillHints(hints)
    }
    fun getAutofillId(structure: ViewStructure) = structure.autofillId
}
