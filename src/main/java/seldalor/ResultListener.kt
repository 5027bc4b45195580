/*
 * Callback fired on an authorization outcome or when the success modal is dismissed.
 */
package seldalor

interface ResultListener {

    fun onResult()
}
