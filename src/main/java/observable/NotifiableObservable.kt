package observable

import androidx.databinding.h_2

/**
 * Default notification and registration all route through one shared delegate.
 */
interface NotifiableObservable : h_2, DelegateProvider {
    fun notifyPropertyChanged(fieldId: Int) {
        val delegate = getDelegate()
        // Returns quietly when no callback was ever registered.
        val callbacks = synchronized(delegate) { delegate.callbacks } ?: return
        // Listeners receive the delegate's sender, not the delegate.
        callbacks.c(fieldId, delegate.sender)
    }

    override fun C(callback: h_2.a_2) {
        getDelegate().C(callback)
    }

    override fun u2(callback: h_2.a_2) {
        getDelegate().u2(callback)
    }
}
