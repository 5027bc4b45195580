/*
 * Wraps a value, null included, via Union.U5.ofU4Fourth, typed as the fourth of five union
 * members.
 */
package com.galnobex.communication.network.gson

import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.data_types.union.ofU4Fourth

internal data object U5Member4Mapper : (Any?) -> Union {
	override fun invoke(member: Any?): Union = Union.U5.ofU4Fourth<Nothing, Nothing, Nothing, Any?, Nothing>(member)
}
