/*
 * Callback the credit request flow calls once the user closes the success dialog.
 */
package app.credit.injection

interface CreditApplicationResultListener {

    fun onFinished()
}
