/*
 * API 23 wrappers over ViewStructure for child counts, ids, dimensions and new children. Each call
 * delegates directly, and @RequiresApi M leaves the SDK check to the caller.
 */
package autofill

import android.os.Build
import android.view.ViewStructure
import androidx.annotation.RequiresApi

@RequiresApi(api = Build.VERSION_CODES.M)
internal object StructureHelper {
    fun addChildCount(structure: ViewStructure, num: Int) = structure.addChildCount(num)
    fun setId(structure: ViewStructure, id: Int, packageName: String?,
              typeName: String?, entryName: String?) {
        structure.setId(id, packageName, typeName, entryName)
    }
    fun setDimens(structure: ViewStructure, left: Int, top: Int, scrollX: Int, scrollY: Int,
                  width: Int, height: Int) {
        structure.setDimens(left, top, scrollX, scrollY, width, height)
    }
    /**
     * The index must lie within the slots already reserved by addChildCount.
     */
    fun newChild(structure: ViewStructure, index: Int) = structure.newChild(index)
}
