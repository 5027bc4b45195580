/*
 * Wraps a value, null included, via Union.U2.ofU2First, typed as the first of two members.
 */
package com.galnobex.communication.network.gson

import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.data_types.union.ofU2First

internal data object U2Member1Mapper : (Any?) -> Union {
	override fun invoke(member: Any?): Union = Union.U2.ofU2First<Any?, Nothing>(member)
}
