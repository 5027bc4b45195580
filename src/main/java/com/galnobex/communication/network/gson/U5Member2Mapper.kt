/*
 * Wraps a value, null included, via Union.U5.ofU2Second, typed as the second of five union
 * members.
 */
package com.galnobex.communication.network.gson

import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.data_types.union.ofU2Second

internal data object U5Member2Mapper : (Any?) -> Union {
	override fun invoke(member: Any?): Union = Union.U5.ofU2Second<Nothing, Any?, Nothing, Nothing, Nothing>(member)
}
