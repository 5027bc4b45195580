/*
 * Wraps a value, null included, via Union.U5.ofU5Fifth, typed as the fifth of five union members.
 */
package com.galnobex.communication.network.gson

import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.data_types.union.ofU5Fifth

internal data object U5Member5Mapper : (Any?) -> Union {
	override fun invoke(member: Any?): Union = Union.U5.ofU5Fifth<Nothing, Nothing, Nothing, Nothing, Any?>(member)
}
