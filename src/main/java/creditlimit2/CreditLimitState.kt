/*
 * View model whose public state is the same single-event Unit LiveData it holds privately.
 */
package creditlimit2

import app.livedata2.SingleEventMutableLiveData
import app.screen.BaseViewModel

class CreditLimitState : BaseViewModel() {
    private val stateInternal = SingleEventMutableLiveData<Unit>()
    val state: SingleEventMutableLiveData<Unit> = stateInternal
}
