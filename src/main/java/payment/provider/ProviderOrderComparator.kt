package payment.provider

// PHYRE sorts after every other provider; the rest compare by name.
class ProviderOrderComparator : Comparator<PaymentProvider?> {
    override fun compare(p1: PaymentProvider?, p2: PaymentProvider?): Int {
        return when {
            // Checked first so PHYRE against PHYRE gives 0, not 1.
            p1 == p2 -> 0
            p1 == PaymentProvider.PHYRE -> 1
            p2 == PaymentProvider.PHYRE -> -1
            // A null provider sorts before every other, PHYRE included.
            p1?.name != null && p2?.name == null -> 1
            p1?.name == null && p2?.name != null -> -1
            p1?.name != null && p2?.name != null -> p1.name.compareTo(p2.name)
            else -> 0
        }
    }
}
