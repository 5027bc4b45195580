/*
 * Combines two values according to a type selector. Type 0 passes a Pair and a DeviceInfo to
 * PaymentModuleImpl.toResource, and any other type merges two list Resources into one.
 */
package app.pas.callbacks

import android.util.Pair
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import device.DeviceInfo
import app.resource.Resource
import app.resource.Status2

class ResultMerger(private val type: Int) : ij0.b_2<Any?, Any?, Any?> {
    override fun apply(left: Any?, right: Any?): Any? {
        return when (type) {
            0 -> PaymentModuleImpl.toResource(left as Pair<*, *>, right as DeviceInfo)
            else -> {
                val first = left as Resource<List<Any?>?>
                val second = right as Resource<List<Any?>?>
                // The first error found wins, and a bare Throwable is used when that error carries
                // none. Otherwise the lists are concatenated in order, with null data read as
                // empty; for example, [a] and null give SUCCESS with [a].
                when {
                    first.status == Status2.ERROR -> Resource.error<List<Any?>>(first.error ?: Throwable())
                    second.status == Status2.ERROR -> Resource.error<List<Any?>>(second.error ?: Throwable())
                    else -> Resource(
                        Status2.SUCCESS,
                        (first.data ?: emptyList<Any?>()) + (second.data ?: emptyList<Any?>()),
                        null
                    )
                }
            }
        }
    }
}
