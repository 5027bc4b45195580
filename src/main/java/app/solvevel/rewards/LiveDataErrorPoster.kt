package app.solvevel.rewards

import androidx.lifecycle.n0_2

/**
 * 把错误 post 到 LiveData
 * 继承自: (Throwable) -> Unit
 */
class LiveDataErrorPoster(
    private val liveData: n0_2<in Throwable>
) : Function1<Throwable, Unit> {

    /**
     * Every throwable is passed on unchanged. The non-null type keeps null out.
     */
    override fun invoke(throwable: Throwable) {
        liveData.j(throwable)
    }
}
