package kyc

/**
 * What a fragment does by default on the KYC activity's result: nothing, the launcher's checker
 * observers (refresh, flow completed, cancel) act on the flow's outcome.
 */
object DefaultReturnedFromKycFlowAction : () -> Unit {
    override fun invoke() {}
}
