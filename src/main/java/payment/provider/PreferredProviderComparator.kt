/*
 * In an ascending sort, providers without a priority come first (null, then by name), then PHYRE,
 * then the preferred provider last.
 */
package payment.provider

// Compares by priority (preferred = 2, PHYRE = 1, others = 0) when either side has one; otherwise by name.
class PreferredProviderComparator(preferred: PaymentProvider) :
    Comparator<PaymentProvider?> {

    /**
     * If preferred is PHYRE, the later pair wins in mapOf, so PHYRE gets priority 1.
     */
    private val priorities = mapOf(preferred to 2, PaymentProvider.PHYRE to 1)

    override fun compare(o1: PaymentProvider?, o2: PaymentProvider?): Int {
        return when {
            o1 !in priorities && o2 !in priorities -> {
                when {
                    o1?.name != null && o2?.name == null -> 1
                    o1?.name == null && o2?.name != null -> -1
                    // For example, VIVACOM against A1 gives a positive result, so A1 sorts first.
                    o1?.name != null && o2?.name != null -> o1.name.compareTo(
                        o2.name
                    )
                    else -> 0
                }
            }
            else -> (priorities[o1] ?: 0).compareTo(priorities[o2] ?: 0)
        }
    }
}
