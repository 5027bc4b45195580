/*
 * Wraps a value, null included, via Union.U3.ofU3Third, typed as the third of three members.
 */
package com.galnobex.communication.network.gson

import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.data_types.union.ofU3Third

internal data object U3Member3Mapper : (Any?) -> Union {
	override fun invoke(member: Any?): Union = Union.U3.ofU3Third<Nothing, Nothing, Any?>(member)
}
