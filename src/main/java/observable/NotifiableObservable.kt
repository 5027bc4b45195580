package observable

import androidx.databinding.Observable as h_2

/**
 * Data-binding Observable whose callback add, remove and notify calls all go through the
 * ObservableDelegate returned by getDelegate.
 */
interface NotifiableObservable : h_2, DelegateProvider {
    fun notifyPropertyChanged(fieldId: Int) {
        val delegate = getDelegate()
        // Reads the registry under the delegate's lock; if no callback was ever added it is null
        // and nothing is notified.
        val callbacks = synchronized(delegate) { delegate.callbacks } ?: return
        callbacks.notifyChange(delegate.sender, fieldId)
    }

    override fun addOnPropertyChangedCallback(callback: h_2.OnPropertyChangedCallback) {
        getDelegate().addOnPropertyChangedCallback(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: h_2.OnPropertyChangedCallback) {
        getDelegate().removeOnPropertyChangedCallback(callback)
    }
}
