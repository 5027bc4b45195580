// Stand-in for Compose Material's ExposedDropdownMenuDefaults under its shortened name: the lowered TrailingIcon call handed on to the real one.
package f1

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composer
import l1.compose
import l1.left

class j1_2 private constructor() {
    @OptIn(ExperimentalMaterialApi::class)
    fun a(expanded: Boolean, onIconClick: (() -> Unit)?, composer: Composer, changed: Int, default: Int) =
        composer.compose {
            ExposedDropdownMenuDefaults.TrailingIcon(expanded, if (default.left(1)) ({}) else onIconClick!!)
        }

    companion object {
        @JvmField
        val a_5 = j1_2()
    }
}
