package expiry

/**
 * A card's expiry as month (1-12) and two-digit year, e.g. ExpiryDate(3, 27) for "03/27".
 */
data class ExpiryDate(val month: Int, val year: Int)
