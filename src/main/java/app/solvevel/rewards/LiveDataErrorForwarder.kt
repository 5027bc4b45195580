package app.solvevel.rewards

import androidx.lifecycle.n0_2

/**
 * 把错误 post 到 LiveData
 * 继承自: (Throwable?) -> Unit
 */
class LiveDataErrorForwarder(
    private val liveData: n0_2<Throwable?>) : Function1<Throwable?, Unit> {

    /**
     * Unlike RewardsErrorObserver, this passes null through instead of dropping it.
     */
    override fun invoke(throwable: Throwable?) {
        liveData.j(throwable)
    }
}
