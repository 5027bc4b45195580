/*
 * Supplies a fresh all-null array with one slot for each flow in the held array.
 */
package kyc.upload.impl

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow

class FlowArrayFactory(
    val flows: Array<Flow<*>>,
) : () -> Array<Pair<String, WorkInfo>?> {

    override fun invoke(): Array<Pair<String, WorkInfo>?> {
        return arrayOfNulls(flows.size)
    }
}
