/*
 * Supplies the ObservableDelegate that holds an observable's callback registry.
 */
package observable

interface DelegateProvider {
    fun getDelegate(): ObservableDelegate
}
