/*
 * Property delegate for NotifiableObservable owners: reads return the stored value, and a write
 * that differs by equals stores it, calls onChange, then notifies with propertyId.
 */
package observable

import kotlin.reflect.KProperty

class ObservableProperty<T>(
    private val propertyId: Int,
    private var value: T,
    private val onChange: (old: T, new: T) -> Unit = NoOpChangeListener
) {
    operator fun getValue(thisRef: NotifiableObservable, property: KProperty<*>): T = value

    operator fun setValue(thisRef: NotifiableObservable, property: KProperty<*>, newValue: T) {
        // Setting 5 over a stored 5 changes nothing and fires neither onChange nor a notification.
        if (value != newValue) {
            val old = value
            value = newValue
            onChange(old, newValue)
            thisRef.notifyPropertyChanged(propertyId)
        }
    }
}
