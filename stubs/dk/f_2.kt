// Stand-in for the callback interface under a shortened name that the merged object answers (failure/success, delivery failure/result); only its methods are known.
package dk

interface f_2 {
    fun onFailure(e: Exception)
    fun onSuccess()
    fun onDeliveryFailure(transaction: app.cvm.TransactionErrorKind, e: Exception)
    fun onResult(result: mchip.ContactlessLog)
}
