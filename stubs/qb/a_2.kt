// Stand-in for the datatransport runtime's PriorityMapping under its shortened name: b is valueOf.
package qb

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.util.PriorityMapping

object a_2 {
    @JvmStatic
    fun b(value: Int): Priority = PriorityMapping.valueOf(value)
}
