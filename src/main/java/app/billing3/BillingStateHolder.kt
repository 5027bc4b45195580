package app.billing3

/** The in-app billing service bound by BillingServiceConnection (null when none). */
object BillingStateHolder {
    @Volatile
    var billingService: Any? = null
}
