package contacts2

/** Compares Contact objects by their display name. */
class ContactNameComparator : Comparator<PhoneContact> {
    /**
     * compareValues puts null names first, then uses case-sensitive String order.
     */
    override fun compare(lhs: PhoneContact, rhs: PhoneContact): Int {
        return compareValues(lhs.displayName, rhs.displayName)
    }
}
