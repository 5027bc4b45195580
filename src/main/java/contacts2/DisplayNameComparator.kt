package contacts2

/** Compares Contact objects by their name. */
class DisplayNameComparator : Comparator<PhoneContact> {
    /**
     * Same ordering as ContactNameComparator: null names first, then case-sensitive String order.
     */
    override fun compare(lhs: PhoneContact, rhs: PhoneContact): Int {
        return compareValues(lhs.displayName, rhs.displayName)
    }
}
