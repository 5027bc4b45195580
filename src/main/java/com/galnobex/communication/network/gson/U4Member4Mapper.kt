/*
 * Wraps a value, null included, via Union.U4.ofU4Fourth, typed as the fourth of four members.
 */
package com.galnobex.communication.network.gson

import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.data_types.union.ofU4Fourth

internal data object U4Member4Mapper : (Any?) -> Union {
	override fun invoke(member: Any?): Union = Union.U4.ofU4Fourth<Nothing, Nothing, Nothing, Any?>(member)
}
