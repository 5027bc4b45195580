/*
 * Base ViewModel that gathers disposables into disposableContainer and calls the container's d()
 * from onCleared through dispose. Each disposeInOnCleared overload passes its argument to
 * disposableContainer.a, adapting RxJava types first, and returns that Boolean.
 */
package app.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.n0_2

abstract class BaseViewModel : ViewModel() {

    private val disposableContainer = gj0.a_2()
    val genericErrors = n0_2<Throwable>()

    val container: jj0.b_2
        get() = disposableContainer

    /**
     * dispose is public, so callers can also run it before onCleared.
     */
    fun dispose() {
        disposableContainer.d()
    }

    // Adds this disposable to the container that is disposed in onCleared
    @JvmName("disposeThisInOnCleared")
    fun gj0.b_2.disposeInOnCleared(): Boolean = disposableContainer.a(this)

    fun disposeInOnCleared(disposable: gj0.b_2): Boolean = disposableContainer.a(disposable)

    fun disposeInOnCleared(disposable: dj0.Interop.StubDisposable): Boolean = disposableContainer.a(disposable)

    fun disposeInOnCleared(disposable: pj0.b_2<*>): Boolean = disposableContainer.a(disposable)

    /**
     * RxJava 3 disposables are adapted with dj0.Interop.fromRx before they are added.
     */
    fun disposeInOnCleared(disposable: io.reactivex.rxjava3.disposables.Disposable): Boolean =
        disposableContainer.a(dj0.Interop.fromRx(disposable))

    /**
     * RxJava 2 disposables are wrapped in a gj0.b_2 lambda that calls their dispose().
     */
    fun disposeInOnCleared(disposable: io.reactivex.disposables.Disposable): Boolean =
        disposableContainer.a(gj0.b_2 { disposable.dispose() })

    public override fun onCleared() {
        super.onCleared()
        dispose()
    }

    companion object {
        const val TYPE_INTERVAL_THRESHOLD_MILLIS = 700L
    }

}
