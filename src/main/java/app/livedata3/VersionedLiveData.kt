/*
 * Counts setValue calls as a version, so that in single-event mode each observer receives only
 * values set after it subscribed; versionProvider can supply another instance's version instead.
 * Observers are wrapped, and weak observer-wrapper pairs let removeObserver unregister the
 * wrapper.
 */
package app.livedata3

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.lang.ref.WeakReference

open class VersionedLiveData<T>(
    val singleEvent: Boolean = false,
    private val versionProvider: (() -> Int)? = null,
) : MediatorLiveData<T>() {

    var version: Int = 0

    fun currentVersion(): Int = versionProvider?.invoke() ?: version

    private val observerPairs: ArrayList<Pair<WeakReference<Observer<in T>>, WeakReference<Observer<T>>>> = arrayListOf()

    final override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Example: an observer that subscribes at version 3 does not get the stored value again;
        // the next setValue makes the version 4, and that value is delivered.
        val lastVersionOnSubscription = currentVersion()
        val wrapper = Observer<T> { value ->
            if (!singleEvent || lastVersionOnSubscription < currentVersion()) {
                observer.onChanged(value)
            }
        }

        observerPairs.add(WeakReference(observer) to WeakReference(wrapper))

        super.observe(owner, wrapper)
    }

    final override fun removeObserver(observer: Observer<in T>) {
        val pair = observerPairs.find { (origin, _) ->
            origin.get() == observer
        }
        // Also drops pairs whose observer was garbage collected.
        observerPairs.removeAll { it === pair || it.first.get() == null || it.second.get() == observer }
        pair?.second?.get()?.let {
            super.removeObserver(it)
            return
        }
        super.removeObserver(observer)
    }

    final override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }
}
